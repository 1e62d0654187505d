/*
 * Sets the mCommonAddressPresenter field of a CommonAddressActivity from a CommonAddressPresenter
 * Provider. The field is filled only when injectMembers is called with that activity, so the call
 * must happen before the field is used.
 */
package com.selvolix.afu.passenger.ui.address;

import com.selvolix.afu.passenger.ui.address.presenter.CommonAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonAddressActivity_MembersInjector implements MembersInjector<CommonAddressActivity> {
  private final Provider<CommonAddressPresenter> mCommonAddressPresenterProvider;

  public CommonAddressActivity_MembersInjector(
      Provider<CommonAddressPresenter> mCommonAddressPresenterProvider) {
    this.mCommonAddressPresenterProvider = mCommonAddressPresenterProvider;
  }

  public static MembersInjector<CommonAddressActivity> create(
      Provider<CommonAddressPresenter> mCommonAddressPresenterProvider) {
    return new CommonAddressActivity_MembersInjector(mCommonAddressPresenterProvider);
  }

  @Override
  public void injectMembers(CommonAddressActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the Provider again for each injection, so two activities share a presenter only if the
    // Provider's scope returns the same instance; a null activity throws before this line is
    // reached.
    instance.mCommonAddressPresenter = mCommonAddressPresenterProvider.get();
  }
}
