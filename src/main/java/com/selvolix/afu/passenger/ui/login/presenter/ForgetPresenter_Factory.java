/*
 * Builds forgot-password presenters: get constructs a fresh presenter with its no-argument
 * constructor, then hands it to the stored members injector before returning it.
 */
package com.selvolix.afu.passenger.ui.login.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForgetPresenter_Factory implements Factory<ForgetPresenter> {
  private final MembersInjector<ForgetPresenter> forgetPresenterMembersInjector;

  public ForgetPresenter_Factory(MembersInjector<ForgetPresenter> forgetPresenterMembersInjector) {
    this.forgetPresenterMembersInjector = forgetPresenterMembersInjector;
  }

  @Override
  public ForgetPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object, so callers get a presenter whose injected fields are already set.
    return MembersInjectors.injectMembers(
        forgetPresenterMembersInjector, new ForgetPresenter());
  }

  public static Factory<ForgetPresenter> create(
      MembersInjector<ForgetPresenter> forgetPresenterMembersInjector) {
    return new ForgetPresenter_Factory(forgetPresenterMembersInjector);
  }
}
