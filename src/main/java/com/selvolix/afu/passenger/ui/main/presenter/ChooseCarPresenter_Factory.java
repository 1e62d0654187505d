/*
 * Produces car-selection presenters by combining construction and member injection: get creates a
 * new presenter and lets the stored injector set its fields.
 */
package com.selvolix.afu.passenger.ui.main.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChooseCarPresenter_Factory implements Factory<ChooseCarPresenter> {
  private final MembersInjector<ChooseCarPresenter> chooseCarPresenterMembersInjector;

  public ChooseCarPresenter_Factory(
      MembersInjector<ChooseCarPresenter> chooseCarPresenterMembersInjector) {
    this.chooseCarPresenterMembersInjector = chooseCarPresenterMembersInjector;
  }

  @Override
  public ChooseCarPresenter get() {
    // If the injector throws, the exception propagates out of get and no presenter is returned.
    return MembersInjectors.injectMembers(
        chooseCarPresenterMembersInjector, new ChooseCarPresenter());
  }

  public static Factory<ChooseCarPresenter> create(
      MembersInjector<ChooseCarPresenter> chooseCarPresenterMembersInjector) {
    return new ChooseCarPresenter_Factory(chooseCarPresenterMembersInjector);
  }
}
