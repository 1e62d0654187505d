/*
 * Evaluation screen that attaches CommentPresenter in onCreate and detaches it in onDestroy. It
 * loads the evaluation types into a list, sends the ratings for the order when the title bar's
 * right button is tapped, and returns RESULT_OK with them ("standard") once they are saved.
 */
package com.selvolix.afu.passenger.ui.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.CommentAdapter
import com.selvolix.afu.passenger.bean.response.StandardData
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.order.contract.CommentContract
import com.selvolix.afu.passenger.ui.order.presenter.CommentPresenter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_comment.*

/**
 * description: 评价
 */
class CommentActivity : BaseActivity(), CommentContract.View {
    @Inject
    lateinit var mCommentPresenter: CommentPresenter
    var list: ArrayList<StandardData> = ArrayList()

    override fun GetEvaluationTypeSuccess(list: List<StandardData>) {
        // The incoming items replace any earlier ones in the activity's own list, and a new
        // CommentAdapter is built over that list on every call.
        this.list.clear()
        this.list.addAll(list)
        lvComment.adapter = CommentAdapter(this.list, this, R.layout.item_standard_data_false)
    }
    override fun createSuccess() {
        setResult(Activity.RESULT_OK, Intent().putExtra("standard", list))
        finish()
    }

    override fun getLayout(): Int {
        return R.layout.activity_comment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because mCommentPresenter is lateinit and has no
        // value until inject runs.
        activityComponent().inject(this)
        mCommentPresenter.attachView(this)

        val orderNum = intent.getStringExtra("orderNum")
        mCommentPresenter.GetEvaluationType(this)

        titlebar.getRightCtv().setOnClickListener {
            mCommentPresenter.createEvaluation(this, orderNum, list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCommentPresenter.detachView()
    }
}
