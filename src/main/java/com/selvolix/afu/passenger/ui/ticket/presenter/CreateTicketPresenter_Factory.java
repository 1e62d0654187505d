/*
 * Produces a fresh CreateTicketPresenter on every get() call, creating it with its no-argument
 * constructor and handing it to the held MembersInjector for field injection.
 */
package com.selvolix.afu.passenger.ui.ticket.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CreateTicketPresenter_Factory implements Factory<CreateTicketPresenter> {
  /**
   * Applied to every presenter this factory creates; supplied once at construction.
   */
  private final MembersInjector<CreateTicketPresenter> createTicketPresenterMembersInjector;

  public CreateTicketPresenter_Factory(MembersInjector<CreateTicketPresenter> createTicketPresenterMembersInjector) {
    this.createTicketPresenterMembersInjector = createTicketPresenterMembersInjector;
  }

  @Override
  public CreateTicketPresenter get() {
    // The instance is returned only after the injector has run on it.
    return MembersInjectors.injectMembers(createTicketPresenterMembersInjector, new CreateTicketPresenter());
  }

  public static Factory<CreateTicketPresenter> create(MembersInjector<CreateTicketPresenter> createTicketPresenterMembersInjector) {
    return new CreateTicketPresenter_Factory(createTicketPresenterMembersInjector);
  }
}
