/*
 * Produces car-line presenters: get constructs one with the no-argument constructor, runs the
 * stored members injector on it, and returns the filled-in object.
 */
package com.selvolix.afu.passenger.ui.main.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CarLinePresenter_Factory implements Factory<CarLinePresenter> {
  private final MembersInjector<CarLinePresenter> carLinePresenterMembersInjector;

  public CarLinePresenter_Factory(MembersInjector<CarLinePresenter> carLinePresenterMembersInjector) {
    this.carLinePresenterMembersInjector = carLinePresenterMembersInjector;
  }

  @Override
  public CarLinePresenter get() {
    return MembersInjectors.injectMembers(
        carLinePresenterMembersInjector, new CarLinePresenter());
  }

  /**
   * create only calls the constructor and returns the result typed as a Factory of car-line
   * presenters.
   */
  public static Factory<CarLinePresenter> create(
      MembersInjector<CarLinePresenter> carLinePresenterMembersInjector) {
    return new CarLinePresenter_Factory(carLinePresenterMembersInjector);
  }
}
