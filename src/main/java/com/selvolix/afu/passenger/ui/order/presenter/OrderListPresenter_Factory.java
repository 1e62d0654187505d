/*
 * Creates a new OrderListPresenter on each get() through its no-argument constructor and hands it
 * to the stored members injector, which fills its injected fields before it is returned; no
 * instance is kept, so callers never share one.
 */
package com.selvolix.afu.passenger.ui.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final MembersInjector<OrderListPresenter> orderListPresenterMembersInjector;

  public OrderListPresenter_Factory(MembersInjector<OrderListPresenter> orderListPresenterMembersInjector) {
    this.orderListPresenterMembersInjector = orderListPresenterMembersInjector;
  }

  @Override
  public OrderListPresenter get() {
    return MembersInjectors.injectMembers(orderListPresenterMembersInjector, new OrderListPresenter());
  }

  public static Factory<OrderListPresenter> create(
      MembersInjector<OrderListPresenter> orderListPresenterMembersInjector) {
    return new OrderListPresenter_Factory(orderListPresenterMembersInjector);
  }
}
