/*
 * Assigns a HistoryTicketDetailPresenter drawn from a Provider to the mHistoryDetailPresenter
 * field of a HistoryTicketDetailsActivity; the field must be visible within this package for the
 * direct assignment to compile.
 */
package com.selvolix.afu.passenger.ui.ticket;

import com.selvolix.afu.passenger.ui.ticket.presenter.HistoryTicketDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryTicketDetailsActivity_MembersInjector implements MembersInjector<HistoryTicketDetailsActivity> {
  private final Provider<HistoryTicketDetailPresenter> mHistoryDetailPresenterProvider;

  public HistoryTicketDetailsActivity_MembersInjector(Provider<HistoryTicketDetailPresenter> mHistoryDetailPresenterProvider) {
    this.mHistoryDetailPresenterProvider = mHistoryDetailPresenterProvider;
  }

  public static MembersInjector<HistoryTicketDetailsActivity> create(Provider<HistoryTicketDetailPresenter> mHistoryDetailPresenterProvider) {
    return new HistoryTicketDetailsActivity_MembersInjector(mHistoryDetailPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryTicketDetailsActivity instance) {
    // Rejects a null activity with NullPointerException before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection, so injecting two activities asks the provider twice.
    instance.mHistoryDetailPresenter = mHistoryDetailPresenterProvider.get();
  }
}
