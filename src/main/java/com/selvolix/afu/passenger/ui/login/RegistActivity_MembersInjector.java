/*
 * Fills the presenter field of a registration activity. create or the constructor keeps a
 * provider, and injectMembers later asks it for a presenter and stores it on the given activity.
 */
package com.selvolix.afu.passenger.ui.login;

import com.selvolix.afu.passenger.ui.login.presenter.RegistPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistActivity_MembersInjector implements MembersInjector<RegistActivity> {
  private final Provider<RegistPresenter> mRegistPresenterProvider;

  public RegistActivity_MembersInjector(Provider<RegistPresenter> mRegistPresenterProvider) {
    this.mRegistPresenterProvider = mRegistPresenterProvider;
  }

  public static MembersInjector<RegistActivity> create(
      Provider<RegistPresenter> mRegistPresenterProvider) {
    return new RegistActivity_MembersInjector(mRegistPresenterProvider);
  }

  @Override
  public void injectMembers(RegistActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is reassigned on every non-null call, so injecting twice replaces the presenter
    // with whatever the provider returns next.
    instance.mRegistPresenter = mRegistPresenterProvider.get();
  }
}
