/*
 * Supplies CommonAddressPresenter objects for dependency injection. Each get call builds a new
 * presenter with its no-argument constructor, then runs the members injector on it so its injected
 * fields are set before it is returned.
 */
package com.selvolix.afu.passenger.ui.address.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommonAddressPresenter_Factory implements Factory<CommonAddressPresenter> {
  private final MembersInjector<CommonAddressPresenter> commonAddressPresenterMembersInjector;

  public CommonAddressPresenter_Factory(
      MembersInjector<CommonAddressPresenter> commonAddressPresenterMembersInjector) {
    this.commonAddressPresenterMembersInjector = commonAddressPresenterMembersInjector;
  }

  @Override
  public CommonAddressPresenter get() {
    // Fields are injected after the constructor has run, so the presenter's constructor cannot
    // rely on any injected field.
    return MembersInjectors.injectMembers(
        commonAddressPresenterMembersInjector, new CommonAddressPresenter());
  }

  public static Factory<CommonAddressPresenter> create(
      MembersInjector<CommonAddressPresenter> commonAddressPresenterMembersInjector) {
    return new CommonAddressPresenter_Factory(commonAddressPresenterMembersInjector);
  }
}
