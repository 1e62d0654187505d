/*
 * Produces train presenters: each get call constructs a new presenter and runs on it the members
 * injector passed to create or the constructor.
 */
package com.selvolix.afu.passenger.ui.main.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TrainPresenter_Factory implements Factory<TrainPresenter> {
  private final MembersInjector<TrainPresenter> trainPresenterMembersInjector;

  public TrainPresenter_Factory(MembersInjector<TrainPresenter> trainPresenterMembersInjector) {
    this.trainPresenterMembersInjector = trainPresenterMembersInjector;
  }

  @Override
  public TrainPresenter get() {
    // The injector receives the object only after construction finishes, so injected fields are
    // not yet set while the constructor's code runs.
    return MembersInjectors.injectMembers(
        trainPresenterMembersInjector, new TrainPresenter());
  }

  public static Factory<TrainPresenter> create(
      MembersInjector<TrainPresenter> trainPresenterMembersInjector) {
    return new TrainPresenter_Factory(trainPresenterMembersInjector);
  }
}
