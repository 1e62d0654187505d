/*
 * Assigns an OrderListPresenter to an OrderListActivity through the stored Provider. injectMembers
 * is the only method that touches the activity, and it does nothing besides the null check and one
 * field assignment.
 */
package com.selvolix.afu.passenger.ui.order;

import com.selvolix.afu.passenger.ui.order.presenter.OrderListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListActivity_MembersInjector implements MembersInjector<OrderListActivity> {
  private final Provider<OrderListPresenter> mOrderListPresenterProvider;

  public OrderListActivity_MembersInjector(
      Provider<OrderListPresenter> mOrderListPresenterProvider) {
    this.mOrderListPresenterProvider = mOrderListPresenterProvider;
  }

  public static MembersInjector<OrderListActivity> create(
      Provider<OrderListPresenter> mOrderListPresenterProvider) {
    return new OrderListActivity_MembersInjector(mOrderListPresenterProvider);
  }

  @Override
  public void injectMembers(final OrderListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider decides whether this presenter is new or shared; nothing here caches it.
    instance.mOrderListPresenter = mOrderListPresenterProvider.get();
  }
}
