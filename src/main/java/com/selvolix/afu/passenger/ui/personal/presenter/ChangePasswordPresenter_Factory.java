/*
 * Creates ChangePasswordPresenter instances. Each get call constructs a new presenter with no
 * arguments, runs the members injector held since construction over it, and returns that same
 * object.
 */
package com.selvolix.afu.passenger.ui.personal.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final MembersInjector<ChangePasswordPresenter> changePasswordPresenterMembersInjector;

  public ChangePasswordPresenter_Factory(
      MembersInjector<ChangePasswordPresenter> changePasswordPresenterMembersInjector) {
    this.changePasswordPresenterMembersInjector = changePasswordPresenterMembersInjector;
  }

  @Override
  public ChangePasswordPresenter get() {
    // The order matters: the object must exist before the injector can fill its fields, and it is
    // returned only after injection.
    return MembersInjectors.injectMembers(
        changePasswordPresenterMembersInjector, new ChangePasswordPresenter());
  }

  public static Factory<ChangePasswordPresenter> create(
      MembersInjector<ChangePasswordPresenter> changePasswordPresenterMembersInjector) {
    return new ChangePasswordPresenter_Factory(changePasswordPresenterMembersInjector);
  }
}
