/*
 * Gives a payment-method activity its presenter. The injector keeps a provider, and injectMembers
 * checks that the activity is non-null, then stores the provider's presenter in its field.
 */
package com.selvolix.afu.passenger.ui.main;

import com.selvolix.afu.passenger.ui.main.presenter.PayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayMethodActivity_MembersInjector implements MembersInjector<PayMethodActivity> {
  private final Provider<PayPresenter> mPayPresenterProvider;

  public PayMethodActivity_MembersInjector(Provider<PayPresenter> mPayPresenterProvider) {
    this.mPayPresenterProvider = mPayPresenterProvider;
  }

  public static MembersInjector<PayMethodActivity> create(
      Provider<PayPresenter> mPayPresenterProvider) {
    return new PayMethodActivity_MembersInjector(mPayPresenterProvider);
  }

  @Override
  public void injectMembers(PayMethodActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay accessible from this package rather than
    // private.
    instance.mPayPresenter = mPayPresenterProvider.get();
  }
}
