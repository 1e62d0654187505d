/*
 * Builds AboutUsPresenter instances for Dagger. get constructs one with the no-argument
 * constructor, runs the stored members injector on it, and then returns it.
 */
package com.selvolix.afu.passenger.ui.menu.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AboutUsPresenter_Factory implements Factory<AboutUsPresenter> {
  private final MembersInjector<AboutUsPresenter> aboutUsPresenterMembersInjector;

  public AboutUsPresenter_Factory(MembersInjector<AboutUsPresenter> aboutUsPresenterMembersInjector) {
    this.aboutUsPresenterMembersInjector = aboutUsPresenterMembersInjector;
  }

  @Override
  public AboutUsPresenter get() {
    // A new presenter is created on every call, and the injector finishes its work on that object
    // before it is handed back.
    return MembersInjectors.injectMembers(aboutUsPresenterMembersInjector, new AboutUsPresenter());
  }

  public static Factory<AboutUsPresenter> create(
      MembersInjector<AboutUsPresenter> aboutUsPresenterMembersInjector) {
    return new AboutUsPresenter_Factory(aboutUsPresenterMembersInjector);
  }
}
