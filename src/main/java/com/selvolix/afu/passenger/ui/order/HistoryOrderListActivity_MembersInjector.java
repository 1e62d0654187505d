/*
 * Injects an OrderListPresenter into a HistoryOrderListActivity. It uses the same presenter type
 * as OrderListActivity_MembersInjector in this package, but it has its own injector class and its
 * own provider field.
 */
package com.selvolix.afu.passenger.ui.order;

import com.selvolix.afu.passenger.ui.order.presenter.OrderListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryOrderListActivity_MembersInjector
    implements MembersInjector<HistoryOrderListActivity> {
  private final Provider<OrderListPresenter> mOrderListPresenterProvider;

  public HistoryOrderListActivity_MembersInjector(
      Provider<OrderListPresenter> mOrderListPresenterProvider) {
    this.mOrderListPresenterProvider = mOrderListPresenterProvider;
  }

  public static MembersInjector<HistoryOrderListActivity> create(
      Provider<OrderListPresenter> mOrderListPresenterProvider) {
    return new HistoryOrderListActivity_MembersInjector(mOrderListPresenterProvider);
  }

  @Override
  public void injectMembers(final HistoryOrderListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get once and writes the result straight into the activity's field, so
    // that field must be accessible from this package.
    instance.mOrderListPresenter = mOrderListPresenterProvider.get();
  }
}
