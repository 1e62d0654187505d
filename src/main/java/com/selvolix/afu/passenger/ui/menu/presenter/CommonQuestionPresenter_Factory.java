/*
 * Supplies CommonQuestionPresenter objects. The factory keeps a members injector, and each get
 * call builds a new presenter, passes it through that injector and returns that same object.
 */
package com.selvolix.afu.passenger.ui.menu.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommonQuestionPresenter_Factory implements Factory<CommonQuestionPresenter> {
  private final MembersInjector<CommonQuestionPresenter> commonQuestionPresenterMembersInjector;

  public CommonQuestionPresenter_Factory(
      MembersInjector<CommonQuestionPresenter> commonQuestionPresenterMembersInjector) {
    this.commonQuestionPresenterMembersInjector = commonQuestionPresenterMembersInjector;
  }

  @Override
  public CommonQuestionPresenter get() {
    // Nothing is cached, so each get call yields a distinct presenter object.
    return MembersInjectors.injectMembers(
        commonQuestionPresenterMembersInjector, new CommonQuestionPresenter());
  }

  public static Factory<CommonQuestionPresenter> create(
      MembersInjector<CommonQuestionPresenter> commonQuestionPresenterMembersInjector) {
    return new CommonQuestionPresenter_Factory(commonQuestionPresenterMembersInjector);
  }
}
