/*
 * Creates HistoryTicketListPresenter instances on demand, one new object per get() call, each run
 * through the MembersInjector captured when the factory was built.
 */
package com.selvolix.afu.passenger.ui.ticket.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HistoryTicketListPresenter_Factory implements Factory<HistoryTicketListPresenter> {
  private final MembersInjector<HistoryTicketListPresenter> historyTicketListPresenterMembersInjector;

  public HistoryTicketListPresenter_Factory(MembersInjector<HistoryTicketListPresenter> historyTicketListPresenterMembersInjector) {
    this.historyTicketListPresenterMembersInjector = historyTicketListPresenterMembersInjector;
  }

  @Override
  public HistoryTicketListPresenter get() {
    // Order matters: the no-argument constructor runs before injection, so the constructor cannot
    // rely on injected fields.
    return MembersInjectors.injectMembers(historyTicketListPresenterMembersInjector, new HistoryTicketListPresenter());
  }

  public static Factory<HistoryTicketListPresenter> create(MembersInjector<HistoryTicketListPresenter> historyTicketListPresenterMembersInjector) {
    // Returns a new factory wrapping the given injector.
    return new HistoryTicketListPresenter_Factory(historyTicketListPresenterMembersInjector);
  }
}
