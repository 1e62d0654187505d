/*
 * Sets SplashActivity's mSplashPresenter from the provider each time injectMembers runs, so the
 * activity holds whatever instance the provider hands out. The field has to stay visible to this
 * package for the assignment. A null activity is refused before the provider is asked.
 */
package com.selvolix.afu.passenger.ui;

import com.selvolix.afu.passenger.ui.main.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> mSplashPresenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> mSplashPresenterProvider) {
    this.mSplashPresenterProvider = mSplashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> mSplashPresenterProvider) {
    return new SplashActivity_MembersInjector(mSplashPresenterProvider);
  }

  @Override
  public void injectMembers(final SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSplashPresenter = mSplashPresenterProvider.get();
  }
}
