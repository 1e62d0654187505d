/*
 * Supplies registration presenters: create stores a members injector, and get builds a new
 * presenter and passes it through that injector before returning it.
 */
package com.selvolix.afu.passenger.ui.login.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RegistPresenter_Factory implements Factory<RegistPresenter> {
  private final MembersInjector<RegistPresenter> registPresenterMembersInjector;

  public RegistPresenter_Factory(MembersInjector<RegistPresenter> registPresenterMembersInjector) {
    this.registPresenterMembersInjector = registPresenterMembersInjector;
  }

  @Override
  public RegistPresenter get() {
    // The presenter is constructed before injection, so its constructor cannot rely on any
    // injected field being set yet.
    return MembersInjectors.injectMembers(
        registPresenterMembersInjector, new RegistPresenter());
  }

  public static Factory<RegistPresenter> create(
      MembersInjector<RegistPresenter> registPresenterMembersInjector) {
    return new RegistPresenter_Factory(registPresenterMembersInjector);
  }
}
