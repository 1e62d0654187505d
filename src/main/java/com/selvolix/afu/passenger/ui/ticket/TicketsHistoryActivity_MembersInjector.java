/*
 * Injects a HistoryTicketListPresenter into the mHistoryTicketListPresenter field of a
 * TicketsHistoryActivity, pulling the value from a Provider held since construction.
 */
package com.selvolix.afu.passenger.ui.ticket;

import com.selvolix.afu.passenger.ui.ticket.presenter.HistoryTicketListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketsHistoryActivity_MembersInjector implements MembersInjector<TicketsHistoryActivity> {
  /**
   * Kept for the injector's lifetime; each injectMembers call reads one presenter from it.
   */
  private final Provider<HistoryTicketListPresenter> mHistoryTicketListPresenterProvider;

  public TicketsHistoryActivity_MembersInjector(Provider<HistoryTicketListPresenter> mHistoryTicketListPresenterProvider) {
    this.mHistoryTicketListPresenterProvider = mHistoryTicketListPresenterProvider;
  }

  /**
   * Returns a new injector wrapping the given provider.
   */
  public static MembersInjector<TicketsHistoryActivity> create(Provider<HistoryTicketListPresenter> mHistoryTicketListPresenterProvider) {
    return new TicketsHistoryActivity_MembersInjector(mHistoryTicketListPresenterProvider);
  }

  @Override
  public void injectMembers(TicketsHistoryActivity instance) {
    // A null activity is refused with NullPointerException, leaving the provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHistoryTicketListPresenter = mHistoryTicketListPresenterProvider.get();
  }
}
