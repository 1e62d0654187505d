/*
 * Sets the mCommonAddressPresenter field of an AddNewAddressActivity from a CommonAddressPresenter
 * Provider. The field is filled only when injectMembers is called with that activity, so the call
 * must happen before the field is used.
 */
package com.selvolix.afu.passenger.ui.address;

import com.selvolix.afu.passenger.ui.address.presenter.CommonAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNewAddressActivity_MembersInjector implements MembersInjector<AddNewAddressActivity> {
  private final Provider<CommonAddressPresenter> mCommonAddressPresenterProvider;

  public AddNewAddressActivity_MembersInjector(
      Provider<CommonAddressPresenter> mCommonAddressPresenterProvider) {
    this.mCommonAddressPresenterProvider = mCommonAddressPresenterProvider;
  }

  public static MembersInjector<AddNewAddressActivity> create(
      Provider<CommonAddressPresenter> mCommonAddressPresenterProvider) {
    return new AddNewAddressActivity_MembersInjector(mCommonAddressPresenterProvider);
  }

  @Override
  public void injectMembers(AddNewAddressActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the Provider on every call, so whether two activities share a presenter depends on the
    // Provider's scope; a null instance is rejected above before the Provider is touched.
    instance.mCommonAddressPresenter = mCommonAddressPresenterProvider.get();
  }
}
