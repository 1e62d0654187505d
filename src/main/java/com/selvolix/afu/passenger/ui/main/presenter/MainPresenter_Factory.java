/*
 * Builds a new MainPresenter with its no-argument constructor on every get(), then runs the given
 * members injector on it, so each caller receives its own presenter whose injected fields are
 * already set.
 */
package com.selvolix.afu.passenger.ui.main.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  public MainPresenter_Factory(MembersInjector<MainPresenter> mainPresenterMembersInjector) {
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
  }

  @Override
  public MainPresenter get() {
    return MembersInjectors.injectMembers(mainPresenterMembersInjector, new MainPresenter());
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector) {
    return new MainPresenter_Factory(mainPresenterMembersInjector);
  }
}
