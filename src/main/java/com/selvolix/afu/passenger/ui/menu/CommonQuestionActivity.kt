/*
 * Lists common questions. onCreate injects and attaches the presenter, then initQuestion shows a
 * loading indicator and asks for the data. The presenter answers through getQuestion, which fills
 * the list and wires item taps to open QuestionDetailActivity with the tapped Question.
 */
package com.selvolix.afu.passenger.ui.menu

import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView
import android.widget.ListView

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.CommonQuestionAdapter
import com.selvolix.afu.passenger.bean.Question
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.menu.contract.CommonQuestionContract
import com.selvolix.afu.passenger.ui.menu.presenter.CommonQuestionPresenter

import javax.inject.Inject

class CommonQuestionActivity : BaseActivity(), CommonQuestionContract.View {
    @Inject
    lateinit var mCommonQuestionPresenter: CommonQuestionPresenter
    lateinit var mAdapter: CommonQuestionAdapter
    /**
     * Shared by the adapter and the click handler, so a tap position indexes the same data the
     * list displays.
     */
    var questionList: ArrayList<Question> = ArrayList()

    override fun getLayout(): Int {
        return R.layout.activity_common_question
    }

    /**
     * Each call appends to questionList rather than replacing it, then builds a fresh adapter over
     * that same list and resets the click listener.
     */
    override fun getQuestion(t: List<Question>) {
        dismissLoading()
        questionList.addAll(t)
        mAdapter = CommonQuestionAdapter(questionList, this, R.layout.item_common_question)
        findViewById<ListView>(R.id.lvQuestion).adapter = mAdapter
        // Position i maps straight into questionList because the adapter shows that list. The
        // Question is sent as a Serializable under the "question" key, which
        // QuestionDetailActivity reads back.
        findViewById<ListView>(R.id.lvQuestion).onItemClickListener =
                AdapterView.OnItemClickListener { _, _, i, _ ->
                    startActivity(
                            Intent(this, QuestionDetailActivity::class.java).putExtra(
                                    "question",
                                    questionList[i]
                            )
                    )
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        mCommonQuestionPresenter.attachView(this)
        initQuestion()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCommonQuestionPresenter.detachView()
    }

    private fun initQuestion() {
        // The indicator shown here is dismissed in getQuestion once data arrives.
        showLoading()
        mCommonQuestionPresenter.getQuestion(this)
    }
}
