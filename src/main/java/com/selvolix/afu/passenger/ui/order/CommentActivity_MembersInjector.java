/*
 * Sets a CommentActivity's mCommentPresenter field from a Provider held since construction.
 * injectMembers works on an activity that already exists, so the activity must be created before
 * it is called.
 */
package com.selvolix.afu.passenger.ui.order;

import com.selvolix.afu.passenger.ui.order.presenter.CommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentActivity_MembersInjector implements MembersInjector<CommentActivity> {
  private final Provider<CommentPresenter> mCommentPresenterProvider;

  public CommentActivity_MembersInjector(Provider<CommentPresenter> mCommentPresenterProvider) {
    this.mCommentPresenterProvider = mCommentPresenterProvider;
  }

  public static MembersInjector<CommentActivity> create(
      Provider<CommentPresenter> mCommentPresenterProvider) {
    return new CommentActivity_MembersInjector(mCommentPresenterProvider);
  }

  @Override
  public void injectMembers(final CommentActivity instance) {
    // A null activity throws NullPointerException before the provider is consulted, so no
    // presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCommentPresenter = mCommentPresenterProvider.get();
  }
}
