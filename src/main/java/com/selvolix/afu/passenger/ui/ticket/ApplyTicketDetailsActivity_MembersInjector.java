/*
 * Sets the mCreatePresenter field of an ApplyTicketDetailsActivity from a Provider, so the
 * activity gets its CreateTicketPresenter from outside instead of building it.
 */
package com.selvolix.afu.passenger.ui.ticket;

import com.selvolix.afu.passenger.ui.ticket.presenter.CreateTicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyTicketDetailsActivity_MembersInjector implements MembersInjector<ApplyTicketDetailsActivity> {
  /**
   * Source of each presenter; get() is called once per injectMembers call.
   */
  private final Provider<CreateTicketPresenter> mCreatePresenterProvider;

  public ApplyTicketDetailsActivity_MembersInjector(Provider<CreateTicketPresenter> mCreatePresenterProvider) {
    this.mCreatePresenterProvider = mCreatePresenterProvider;
  }

  public static MembersInjector<ApplyTicketDetailsActivity> create(Provider<CreateTicketPresenter> mCreatePresenterProvider) {
    return new ApplyTicketDetailsActivity_MembersInjector(mCreatePresenterProvider);
  }

  @Override
  public void injectMembers(ApplyTicketDetailsActivity instance) {
    // A null target fails fast with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCreatePresenter = mCreatePresenterProvider.get();
  }
}
