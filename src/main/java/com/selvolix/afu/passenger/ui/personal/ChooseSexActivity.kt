/*
 * Lets the user choose between a male and a female row and returns the choice to the caller. The
 * starting choice comes from the Boolean extra "INTENT_INPUT_INFO". Tapping a row flips one local
 * flag and repaints both rows, so exactly one shows the selected colour and check icon. The title
 * bar's right button sends that flag back under "info" with RESULT_OK.
 */
package com.selvolix.afu.passenger.ui.personal

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.ui.base.BaseActivity

import kotlinx.android.synthetic.main.activity_choose_sex.*

class ChooseSexActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_choose_sex
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to true, so the male row starts selected. This is a var because
        // both row listeners and the confirm button capture it, and the confirm button returns
        // whatever was tapped last.
        var isMale = intent.getBooleanExtra("INTENT_INPUT_INFO", true)
        if (isMale) {
            tvMale.setTextColor(Color.parseColor("#d62f2f"))
            ivMale.setImageResource(R.mipmap.ic_tickets_check)
            tvFemale.setTextColor(Color.parseColor("#999999"))
            ivFemale.setImageResource(R.mipmap.ic_tickets_uncheck)
        } else {
            tvFemale.setTextColor(Color.parseColor("#d62f2f"))
            ivFemale.setImageResource(R.mipmap.ic_tickets_check)
            tvMale.setTextColor(Color.parseColor("#999999"))
            ivMale.setImageResource(R.mipmap.ic_tickets_uncheck)
        }

        llFemale.setOnClickListener {
            isMale = false
            tvFemale.setTextColor(Color.parseColor("#d62f2f"))
            ivFemale.setImageResource(R.mipmap.ic_tickets_check)
            tvMale.setTextColor(Color.parseColor("#999999"))
            ivMale.setImageResource(R.mipmap.ic_tickets_uncheck)
        }

        llMale.setOnClickListener {
            isMale = true
            tvMale.setTextColor(Color.parseColor("#d62f2f"))
            ivMale.setImageResource(R.mipmap.ic_tickets_check)
            tvFemale.setTextColor(Color.parseColor("#999999"))
            ivFemale.setImageResource(R.mipmap.ic_tickets_uncheck)
        }

        // Only this button sets RESULT_OK; leaving by Back keeps Android's default cancelled
        // result, so the caller should ignore "info" then.
        titlebar.rightCtv.setOnClickListener { v: View? ->
            setResult(RESULT_OK, Intent().putExtra("info", isMale))
            finish()
        }
    }
}
