/*
 * Supplies HistoryTicketDetailPresenter objects: get() creates one with new, lets the stored
 * MembersInjector set its injected members, and returns it, so no instance is shared between
 * calls.
 */
package com.selvolix.afu.passenger.ui.ticket.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HistoryTicketDetailPresenter_Factory implements Factory<HistoryTicketDetailPresenter> {
  private final MembersInjector<HistoryTicketDetailPresenter> historyTicketDetailPresenterMembersInjector;

  public HistoryTicketDetailPresenter_Factory(MembersInjector<HistoryTicketDetailPresenter> historyTicketDetailPresenterMembersInjector) {
    this.historyTicketDetailPresenterMembersInjector = historyTicketDetailPresenterMembersInjector;
  }

  @Override
  public HistoryTicketDetailPresenter get() {
    // Any exception from the injector propagates out of get(), and the partly built presenter is
    // not returned.
    return MembersInjectors.injectMembers(historyTicketDetailPresenterMembersInjector, new HistoryTicketDetailPresenter());
  }

  /**
   * Static creation point matching the constructor.
   */
  public static Factory<HistoryTicketDetailPresenter> create(MembersInjector<HistoryTicketDetailPresenter> historyTicketDetailPresenterMembersInjector) {
    return new HistoryTicketDetailPresenter_Factory(historyTicketDetailPresenterMembersInjector);
  }
}
