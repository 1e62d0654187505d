/*
 * Produces OrderPresenter objects on demand. get creates one with its no-argument constructor and
 * hands it to the stored members injector, which fills its injected members before the presenter
 * is returned.
 */
package com.selvolix.afu.passenger.ui.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final MembersInjector<OrderPresenter> orderPresenterMembersInjector;

  public OrderPresenter_Factory(MembersInjector<OrderPresenter> orderPresenterMembersInjector) {
    this.orderPresenterMembersInjector = orderPresenterMembersInjector;
  }

  @Override
  public OrderPresenter get() {
    // A new presenter is built on every call, because nothing is cached.
    return MembersInjectors.injectMembers(orderPresenterMembersInjector, new OrderPresenter());
  }

  public static Factory<OrderPresenter> create(
      MembersInjector<OrderPresenter> orderPresenterMembersInjector) {
    return new OrderPresenter_Factory(orderPresenterMembersInjector);
  }
}
