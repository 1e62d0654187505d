/*
 * Builds ApplyTicketPresenter instances: each get() call constructs a new presenter with its
 * no-argument constructor, then passes it through the stored MembersInjector to fill its injected
 * fields before returning it.
 */
package com.selvolix.afu.passenger.ui.ticket.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ApplyTicketPresenter_Factory implements Factory<ApplyTicketPresenter> {
  private final MembersInjector<ApplyTicketPresenter> applyTicketPresenterMembersInjector;

  public ApplyTicketPresenter_Factory(MembersInjector<ApplyTicketPresenter> applyTicketPresenterMembersInjector) {
    this.applyTicketPresenterMembersInjector = applyTicketPresenterMembersInjector;
  }

  @Override
  public ApplyTicketPresenter get() {
    // Construction happens first and injection second, so injected fields are still unset inside
    // the constructor.
    return MembersInjectors.injectMembers(applyTicketPresenterMembersInjector, new ApplyTicketPresenter());
  }

  public static Factory<ApplyTicketPresenter> create(MembersInjector<ApplyTicketPresenter> applyTicketPresenterMembersInjector) {
    return new ApplyTicketPresenter_Factory(applyTicketPresenterMembersInjector);
  }
}
