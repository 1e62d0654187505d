/*
 * Injects the presenter of a PlaneTrainActivity. create returns the injector as the
 * MembersInjector interface, and injectMembers pulls one presenter from the provider per call and
 * writes it to the activity.
 */
package com.selvolix.afu.passenger.ui.main;

import com.selvolix.afu.passenger.ui.main.presenter.PlaneTrainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaneTrainActivity_MembersInjector implements MembersInjector<PlaneTrainActivity> {
  private final Provider<PlaneTrainPresenter> mPlaneTrainPresenterProvider;

  public PlaneTrainActivity_MembersInjector(
      Provider<PlaneTrainPresenter> mPlaneTrainPresenterProvider) {
    this.mPlaneTrainPresenterProvider = mPlaneTrainPresenterProvider;
  }

  public static MembersInjector<PlaneTrainActivity> create(
      Provider<PlaneTrainPresenter> mPlaneTrainPresenterProvider) {
    return new PlaneTrainActivity_MembersInjector(mPlaneTrainPresenterProvider);
  }

  @Override
  public void injectMembers(PlaneTrainActivity instance) {
    // Null input throws before any presenter is requested from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPlaneTrainPresenter = mPlaneTrainPresenterProvider.get();
  }
}
