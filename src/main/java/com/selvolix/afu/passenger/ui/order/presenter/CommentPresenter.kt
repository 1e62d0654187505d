/*
 * Sends an evaluation for an order and loads the evaluation types, reporting both results to the
 * attached CommentContract view. Each call is built from AfuServiceFactory.makeStarterService()
 * and composed with handleResult(). It is then subscribed with a success action that drives the
 * view and a failure action that passes the error to showError with the caller's Context.
 */
package com.selvolix.afu.passenger.ui.order.presenter

import android.content.Context

import com.google.gson.Gson
import com.selvolix.afu.passenger.bean.CreateEvaluation
import com.selvolix.afu.passenger.bean.response.StandardData
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.order.contract.CommentContract

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.functions.Action1

@ConfigPersistent
class CommentPresenter @Inject constructor() : CommentContract.Presenter() {


    override fun createEvaluation(context: Context, orderNum: String, list: List<StandardData>) {
        var evaluation = CreateEvaluation()
        evaluation.orderNumber = orderNum
        evaluation.eList = list
        // The order number and the list of StandardData entries are serialized together by Gson
        // into one JSON request body with a UTF-8 media type.
        var body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(evaluation)
        )
        addSubscription(AfuServiceFactory
            .makeStarterService()
            .Order_CreateEvaluation(body)
            .compose(handleResult())
            .subscribe(
                Action1 {
                    // view!! throws if no view is attached, so attachView must have run; detachView
                    // cancels the request.
                    view!!.createSuccess()
                },
                Action1 {
                    showError(context, it)
                }
            ))
    }


    override fun GetEvaluationType(context: Context) {
        addSubscription(AfuServiceFactory
            .makeStarterService()
            .Order_GetEvaluationType("")
            .compose(handleResult())
            .subscribe(
                Action1 {
                    view!!.GetEvaluationTypeSuccess(it)
                },
                Action1 {
                    showError(context, it)
                }
            ))
    }
}
