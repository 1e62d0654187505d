/*
 * MVP pair for order evaluation: GetEvaluationType loads the evaluation options for
 * GetEvaluationTypeSuccess, and createEvaluation submits the chosen StandardData for an order
 * number, reported through createSuccess.
 */
package com.selvolix.afu.passenger.ui.order.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.response.StandardData
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object CommentContract {
    interface View : IView{
        fun createSuccess()
        fun GetEvaluationTypeSuccess(list:List<StandardData>)
    }

    abstract class Presenter : BasePresenter<CommentContract.View>(){
        abstract fun createEvaluation(context: Context ,orderNum:String,list:List<StandardData>)
        abstract fun GetEvaluationType(context: Context)
    }
}
