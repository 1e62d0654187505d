/*
 * Base presenter holding a nullable reference to its IView and a CompositeSubscription for that
 * view's lifetime. Requests yield BaseResponse wrappers. http, handleResult and handleResult2
 * unwrap them by flatMapping a successful response into a one-item Observable from createData, and
 * a failed one into an error carrying response.msg. Work runs on the io scheduler and results
 * arrive on the main thread. detachView nulls the view and clears pending subscriptions, and
 * showError hides the view's loading state and shows a toast.
 */
package com.selvolix.afu.passenger.ui.base

import android.content.Context

import com.selvolix.afu.passenger.http.BaseResponse
import com.selvolix.afu.passenger.utils.CommonToast

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

open class BasePresenter<T : IView> : IPresenter<T> {
    var view: T? = null
        private set
    private val mCompositeSubscription = CompositeSubscription()

    override fun attachView(view: T) {
        this.view = view
    }

    /**
     * clear rather than unsubscribe keeps the composite usable, so subscriptions added after a
     * later attachView are not cancelled at once.
     */
    override fun detachView() {
        this.view = null
        if (!mCompositeSubscription.isUnsubscribed) {
            mCompositeSubscription.clear()
        }
    }

    val isViewAttached: Boolean
        get() = view != null

    @Throws(Throwable::class)
    fun checkViewAttached() {
        // Throws the private ViewNotAttachedException, a RuntimeException, so callers need no
        // catch.
        if (!isViewAttached) throw ViewNotAttachedException()
    }

    private class ViewNotAttachedException : RuntimeException("Please call Presenter.attachView(MvpView) before requesting data to the Presenter")
    enum class RequestState{
        PAGE,REFRESH,DIALOG,JINGMO;
    }

    fun addSubscription(subs: Subscription) {
        mCompositeSubscription.add(subs)
    }

    /**
     * Subscribes immediately with the given subscriber; unlike handleResult it never calls
     * reLogin.
     */
    fun <T> http(observable: Observable<BaseResponse<T>>, subscriber: Subscriber<T>) {
        observable.compose(Observable.Transformer<BaseResponse<T>, T> { tObservable ->
            tObservable.flatMap { response ->
                if (response.isSuccess) {
                    createData(response.data)
                } else {
                    Observable.error(Throwable(response.msg))
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
    }

    class SuccessFalseException(detailMessage: String) : Exception(detailMessage)

    /**
     * Used with compose on a request Observable; nothing runs until the composed Observable is
     * subscribed.
     */
    fun <T> handleResult(): Observable.Transformer<BaseResponse<T>, T> {
        return Observable.Transformer { tObservable ->
            tObservable.flatMap { response ->
                if (response.data == null) {
                    // data 为空时以空字符串代替
                    response.data = "" as T
                }
                if (response.isSuccess) {
                    createData(response.data)
                } else {
                    // When code is 119, the attached view's reLogin runs, if a view is still
                    // attached, and the error below still reaches the subscriber.
                    if (response.code == 119){
                        view?.reLogin()
                    }
                    Observable.error(Throwable(response.msg))
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Same as handleResult except that every failure code, 119 included, only emits the error.
     */
    fun <T> handleResult2(): Observable.Transformer<BaseResponse<T>, T> {
        return Observable.Transformer { tObservable ->
            tObservable.flatMap { response ->
                if (response.data == null) {
                    // data 为空时以空字符串代替
                    response.data = "" as T
                }
                if (response.isSuccess) {
                    createData(response.data)
                } else {
                    Observable.error(Throwable(response.msg))
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    // 将 data 包装为一个发射一次后结束的 Observable
    internal fun <T> createData(data: T): Observable<T> {
        // Emits data once and then completes; an exception thrown from the subscriber's onNext is
        // routed to onError.
        return Observable.create { subscriber ->
            try {
                subscriber.onNext(data)
                subscriber.onCompleted()
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
    }

    /**
     * Does nothing while no view is attached, so errors arriving after detachView are ignored.
     */
    fun showError(context: Context, t: Throwable) {
        if (view != null) {
            view!!.dismiss()
            CommonToast.showError(context, t.message)
        }
    }

}
