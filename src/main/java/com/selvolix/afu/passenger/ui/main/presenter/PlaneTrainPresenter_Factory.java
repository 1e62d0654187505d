/*
 * Produces PlaneTrainPresenter instances: get calls the no-argument constructor, runs the members
 * injector held since construction on the result, and returns it.
 */
package com.selvolix.afu.passenger.ui.main.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PlaneTrainPresenter_Factory implements Factory<PlaneTrainPresenter> {
  private final MembersInjector<PlaneTrainPresenter> planeTrainPresenterMembersInjector;

  public PlaneTrainPresenter_Factory(
      MembersInjector<PlaneTrainPresenter> planeTrainPresenterMembersInjector) {
    this.planeTrainPresenterMembersInjector = planeTrainPresenterMembersInjector;
  }

  @Override
  public PlaneTrainPresenter get() {
    // Nothing is cached, so every get call creates and injects a separate presenter.
    return MembersInjectors.injectMembers(
        planeTrainPresenterMembersInjector, new PlaneTrainPresenter());
  }

  public static Factory<PlaneTrainPresenter> create(
      MembersInjector<PlaneTrainPresenter> planeTrainPresenterMembersInjector) {
    return new PlaneTrainPresenter_Factory(planeTrainPresenterMembersInjector);
  }
}
