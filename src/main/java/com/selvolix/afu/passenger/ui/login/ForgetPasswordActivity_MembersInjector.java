/*
 * Fills the presenter field of a forgot-password activity from a Dagger provider. create wraps the
 * provider in an injector, and injectMembers is later called on an existing activity to assign the
 * field.
 */
package com.selvolix.afu.passenger.ui.login;

import com.selvolix.afu.passenger.ui.login.presenter.ForgetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<ForgetPresenter> mForgetPresenterProvider;

  public ForgetPasswordActivity_MembersInjector(
      Provider<ForgetPresenter> mForgetPresenterProvider) {
    this.mForgetPresenterProvider = mForgetPresenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<ForgetPresenter> mForgetPresenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(mForgetPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mForgetPresenter = mForgetPresenterProvider.get();
  }
}
