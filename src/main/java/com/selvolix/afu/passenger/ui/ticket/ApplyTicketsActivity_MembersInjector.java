/*
 * Fills the mApplyTicketPresenter field of an ApplyTicketsActivity with a presenter taken from a
 * Provider, so the activity receives its ApplyTicketPresenter rather than creating one.
 */
package com.selvolix.afu.passenger.ui.ticket;

import com.selvolix.afu.passenger.ui.ticket.presenter.ApplyTicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyTicketsActivity_MembersInjector implements MembersInjector<ApplyTicketsActivity> {
  private final Provider<ApplyTicketPresenter> mApplyTicketPresenterProvider;

  public ApplyTicketsActivity_MembersInjector(Provider<ApplyTicketPresenter> mApplyTicketPresenterProvider) {
    this.mApplyTicketPresenterProvider = mApplyTicketPresenterProvider;
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<ApplyTicketsActivity> create(Provider<ApplyTicketPresenter> mApplyTicketPresenterProvider) {
    return new ApplyTicketsActivity_MembersInjector(mApplyTicketPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyTicketsActivity instance) {
    // Null targets throw NullPointerException, and the provider is never asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApplyTicketPresenter = mApplyTicketPresenterProvider.get();
  }
}
