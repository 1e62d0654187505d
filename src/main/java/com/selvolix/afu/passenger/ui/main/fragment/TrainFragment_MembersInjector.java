/*
 * Supplies a train fragment with its presenter. injectMembers rejects null, then copies one
 * presenter from the provider kept since construction into the fragment.
 */
package com.selvolix.afu.passenger.ui.main.fragment;

import com.selvolix.afu.passenger.ui.main.presenter.TrainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainFragment_MembersInjector implements MembersInjector<TrainFragment> {
  private final Provider<TrainPresenter> mTrainPresenterProvider;

  public TrainFragment_MembersInjector(Provider<TrainPresenter> mTrainPresenterProvider) {
    this.mTrainPresenterProvider = mTrainPresenterProvider;
  }

  public static MembersInjector<TrainFragment> create(
      Provider<TrainPresenter> mTrainPresenterProvider) {
    return new TrainFragment_MembersInjector(mTrainPresenterProvider);
  }

  @Override
  public void injectMembers(TrainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection happens on an already created fragment, so this step must run before the fragment
    // first reads its presenter.
    instance.mTrainPresenter = mTrainPresenterProvider.get();
  }
}
