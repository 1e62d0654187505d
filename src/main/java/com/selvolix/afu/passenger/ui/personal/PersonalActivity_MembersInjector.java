/*
 * Sets the mPersonalPresenter field on a PersonalActivity using a Provider captured at
 * construction. One injector can therefore serve many activity instances, and each one receives
 * whatever the provider returns at injection time.
 */
package com.selvolix.afu.passenger.ui.personal;

import com.selvolix.afu.passenger.ui.personal.presenter.PersonalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalActivity_MembersInjector implements MembersInjector<PersonalActivity> {
  private final Provider<PersonalPresenter> mPersonalPresenterProvider;

  public PersonalActivity_MembersInjector(
      Provider<PersonalPresenter> mPersonalPresenterProvider) {
    this.mPersonalPresenterProvider = mPersonalPresenterProvider;
  }

  public static MembersInjector<PersonalActivity> create(
      Provider<PersonalPresenter> mPersonalPresenterProvider) {
    return new PersonalActivity_MembersInjector(mPersonalPresenterProvider);
  }

  @Override
  public void injectMembers(final PersonalActivity instance) {
    if (instance == null) {
      // A null activity ends injection at once with a NullPointerException, and the provider is
      // not called for it.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPersonalPresenter = mPersonalPresenterProvider.get();
  }
}
