/*
 * Produces plane presenters: get builds a fresh object and passes it through the stored members
 * injector, which returns that same object to the caller.
 */
package com.selvolix.afu.passenger.ui.main.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PlanePresenter_Factory implements Factory<PlanePresenter> {
  private final MembersInjector<PlanePresenter> planePresenterMembersInjector;

  public PlanePresenter_Factory(MembersInjector<PlanePresenter> planePresenterMembersInjector) {
    this.planePresenterMembersInjector = planePresenterMembersInjector;
  }

  @Override
  public PlanePresenter get() {
    return MembersInjectors.injectMembers(
        planePresenterMembersInjector, new PlanePresenter());
  }

  /**
   * create only calls the constructor, returning the factory typed as a Factory of plane
   * presenters.
   */
  public static Factory<PlanePresenter> create(
      MembersInjector<PlanePresenter> planePresenterMembersInjector) {
    return new PlanePresenter_Factory(planePresenterMembersInjector);
  }
}
