/*
 * Pairs a view that receives a list of Question items through getQuestion with an abstract
 * presenter whose getQuestion(context) starts loading them.
 */
package com.selvolix.afu.passenger.ui.menu.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.Question
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object CommonQuestionContract {
    interface View : IView{
        fun getQuestion(t:List<Question>)
    }

    abstract class Presenter : BasePresenter<View>(){
        abstract fun getQuestion(context: Context)
    }
}
