/*
 * Assigns the mAboutUsPresenter field of an existing AboutUsActivity from a Dagger Provider. The
 * create method or the constructor stores that provider, and injectMembers is then called on an
 * activity that is already built.
 */
package com.selvolix.afu.passenger.ui.menu;

import com.selvolix.afu.passenger.ui.menu.presenter.AboutUsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<AboutUsPresenter> mAboutUsPresenterProvider;

  public AboutUsActivity_MembersInjector(Provider<AboutUsPresenter> mAboutUsPresenterProvider) {
    this.mAboutUsPresenterProvider = mAboutUsPresenterProvider;
  }

  public static MembersInjector<AboutUsActivity> create(
      Provider<AboutUsPresenter> mAboutUsPresenterProvider) {
    return new AboutUsActivity_MembersInjector(mAboutUsPresenterProvider);
  }

  @Override
  public void injectMembers(final AboutUsActivity instance) {
    // A null activity fails here with a clear message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAboutUsPresenter = mAboutUsPresenterProvider.get();
  }
}
