/*
 * Supplies PersonalPresenter objects for Dagger. The create method or the constructor stores a
 * members injector, and get pairs that injector with a newly constructed presenter.
 */
package com.selvolix.afu.passenger.ui.personal.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PersonalPresenter_Factory implements Factory<PersonalPresenter> {
  private final MembersInjector<PersonalPresenter> personalPresenterMembersInjector;

  public PersonalPresenter_Factory(
      MembersInjector<PersonalPresenter> personalPresenterMembersInjector) {
    this.personalPresenterMembersInjector = personalPresenterMembersInjector;
  }

  @Override
  public PersonalPresenter get() {
    // The injected presenter itself is returned, and no instance is kept between calls.
    return MembersInjectors.injectMembers(personalPresenterMembersInjector, new PersonalPresenter());
  }

  public static Factory<PersonalPresenter> create(
      MembersInjector<PersonalPresenter> personalPresenterMembersInjector) {
    return new PersonalPresenter_Factory(personalPresenterMembersInjector);
  }
}
