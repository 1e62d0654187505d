/*
 * Assigns the presenter field of a CommonQuestionActivity through a Dagger Provider. The create
 * method or the constructor stores the provider. injectMembers must run after the activity exists,
 * because it writes the field directly and constructs nothing.
 */
package com.selvolix.afu.passenger.ui.menu;

import com.selvolix.afu.passenger.ui.menu.presenter.CommonQuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonQuestionActivity_MembersInjector
    implements MembersInjector<CommonQuestionActivity> {
  private final Provider<CommonQuestionPresenter> mCommonQuestionPresenterProvider;

  public CommonQuestionActivity_MembersInjector(
      Provider<CommonQuestionPresenter> mCommonQuestionPresenterProvider) {
    this.mCommonQuestionPresenterProvider = mCommonQuestionPresenterProvider;
  }

  public static MembersInjector<CommonQuestionActivity> create(
      Provider<CommonQuestionPresenter> mCommonQuestionPresenterProvider) {
    return new CommonQuestionActivity_MembersInjector(mCommonQuestionPresenterProvider);
  }

  @Override
  public void injectMembers(final CommonQuestionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called once per injection, so injecting the same activity again replaces the
    // field with whatever the provider returns at that time.
    instance.mCommonQuestionPresenter = mCommonQuestionPresenterProvider.get();
  }
}
