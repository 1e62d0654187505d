/*
 * Supplies a plane fragment with its presenter by asking the stored provider during injectMembers
 * and assigning the result to the fragment's field.
 */
package com.selvolix.afu.passenger.ui.main.fragment;

import com.selvolix.afu.passenger.ui.main.presenter.PlanePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaneFragment_MembersInjector implements MembersInjector<PlaneFragment> {
  private final Provider<PlanePresenter> mPlanePresenterProvider;

  public PlaneFragment_MembersInjector(Provider<PlanePresenter> mPlanePresenterProvider) {
    this.mPlanePresenterProvider = mPlanePresenterProvider;
  }

  public static MembersInjector<PlaneFragment> create(
      Provider<PlanePresenter> mPlanePresenterProvider) {
    return new PlaneFragment_MembersInjector(mPlanePresenterProvider);
  }

  @Override
  public void injectMembers(PlaneFragment instance) {
    // A null fragment triggers a NullPointerException with a fixed message instead of a failure
    // inside the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPlanePresenter = mPlanePresenterProvider.get();
  }
}
