/*
 * Assigns the presenter of a car-selection activity from a provider. The injector is built once
 * through create and then applied to each activity instance passed to injectMembers.
 */
package com.selvolix.afu.passenger.ui.main;

import com.selvolix.afu.passenger.ui.main.presenter.ChooseCarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCarActivity_MembersInjector implements MembersInjector<ChooseCarActivity> {
  private final Provider<ChooseCarPresenter> mChooseCarPresenterProvider;

  public ChooseCarActivity_MembersInjector(
      Provider<ChooseCarPresenter> mChooseCarPresenterProvider) {
    this.mChooseCarPresenterProvider = mChooseCarPresenterProvider;
  }

  public static MembersInjector<ChooseCarActivity> create(
      Provider<ChooseCarPresenter> mChooseCarPresenterProvider) {
    return new ChooseCarActivity_MembersInjector(mChooseCarPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseCarActivity instance) {
    // Passing null fails fast with a NullPointerException, so the provider is not consulted for a
    // missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mChooseCarPresenter = mChooseCarPresenterProvider.get();
  }
}
