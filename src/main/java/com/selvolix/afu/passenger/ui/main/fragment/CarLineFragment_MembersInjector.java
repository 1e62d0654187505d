/*
 * Fills a car-line fragment's presenter field. The constructor or create keeps a provider, and
 * injectMembers, given a non-null fragment, assigns the presenter that provider returns.
 */
package com.selvolix.afu.passenger.ui.main.fragment;

import com.selvolix.afu.passenger.ui.main.presenter.CarLinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarLineFragment_MembersInjector implements MembersInjector<CarLineFragment> {
  private final Provider<CarLinePresenter> mCarLinePresenterProvider;

  public CarLineFragment_MembersInjector(Provider<CarLinePresenter> mCarLinePresenterProvider) {
    this.mCarLinePresenterProvider = mCarLinePresenterProvider;
  }

  public static MembersInjector<CarLineFragment> create(
      Provider<CarLinePresenter> mCarLinePresenterProvider) {
    return new CarLineFragment_MembersInjector(mCarLinePresenterProvider);
  }

  @Override
  public void injectMembers(CarLineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether the fragment shares a presenter with others depends on the provider passed in, since
    // this class only forwards its result.
    instance.mCarLinePresenter = mCarLinePresenterProvider.get();
  }
}
