/*
 * Fills an OrderDetailsActivity's mOrderPresenter from a Provider. The static create method and
 * the public constructor build the same injector, and each later injectMembers call reuses the
 * provider they receive.
 */
package com.selvolix.afu.passenger.ui.order;

import com.selvolix.afu.passenger.ui.order.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsActivity_MembersInjector
    implements MembersInjector<OrderDetailsActivity> {
  private final Provider<OrderPresenter> mOrderPresenterProvider;

  public OrderDetailsActivity_MembersInjector(Provider<OrderPresenter> mOrderPresenterProvider) {
    this.mOrderPresenterProvider = mOrderPresenterProvider;
  }

  public static MembersInjector<OrderDetailsActivity> create(
      Provider<OrderPresenter> mOrderPresenterProvider) {
    return new OrderDetailsActivity_MembersInjector(mOrderPresenterProvider);
  }

  @Override
  public void injectMembers(final OrderDetailsActivity instance) {
    // Without this check, the provider would be asked for a presenter and the field write would
    // then fail on null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mOrderPresenter = mOrderPresenterProvider.get();
  }
}
