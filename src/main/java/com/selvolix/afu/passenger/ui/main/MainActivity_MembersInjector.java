/*
 * Sets the main activity's presenter field from the provider held since construction.
 * injectMembers must run before the activity uses that field.
 */
package com.selvolix.afu.passenger.ui.main;

import com.selvolix.afu.passenger.ui.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mMainPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mMainPresenterProvider) {
    this.mMainPresenterProvider = mMainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mMainPresenterProvider) {
    return new MainActivity_MembersInjector(mMainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider afresh rather than reusing a presenter stored in this injector.
    instance.mMainPresenter = mMainPresenterProvider.get();
  }
}
