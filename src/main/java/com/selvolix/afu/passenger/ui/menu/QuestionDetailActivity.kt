/*
 * Shows one question and its answer, taken from the Question put under the "question" extra by the
 * list screen. If there is no intent, the activity finishes at once.
 */
package com.selvolix.afu.passenger.ui.menu

import android.os.Bundle
import android.widget.TextView

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.Question
import com.selvolix.afu.passenger.ui.base.BaseActivity

class QuestionDetailActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_question_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            // Callers must put a Question under "question", because the cast fails otherwise.
            val data = intent.getSerializableExtra("question") as Question
            findViewById<TextView>(R.id.tvTitle).text = data.question
            findViewById<TextView>(R.id.tvContent).text = data.answer
        } else {
            finish()
        }
    }
}
