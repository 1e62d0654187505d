/*
 * Fills ChangePasswordActivity's mChangePasswordPresenter from the provider whenever injectMembers
 * runs; whether the activity gets a fresh or shared presenter is up to the provider. The field
 * must stay visible to this package for the direct assignment, and a null activity is refused
 * before the provider is asked.
 */
package com.selvolix.afu.passenger.ui.personal;

import com.selvolix.afu.passenger.ui.personal.presenter.ChangePasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenter> mChangePasswordPresenterProvider;

  public ChangePasswordActivity_MembersInjector(Provider<ChangePasswordPresenter> mChangePasswordPresenterProvider) {
    this.mChangePasswordPresenterProvider = mChangePasswordPresenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordPresenter> mChangePasswordPresenterProvider) {
    return new ChangePasswordActivity_MembersInjector(mChangePasswordPresenterProvider);
  }

  @Override
  public void injectMembers(final ChangePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mChangePasswordPresenter = mChangePasswordPresenterProvider.get();
  }
}
