/*
 * Shows a countdown screen that opens MainActivity when the countdown ends or when the tvNext
 * label is tapped. onCreate sets the label, then a Handler ticks once a second. Each tick lowers
 * totalTime and relabels until the next step would reach zero. Both paths finish this activity
 * through startToMain.
 */
package com.selvolix.afu.passenger.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.ui.main.MainActivity

class AdvertisementActivity : Activity(), View.OnClickListener {

    var totalTime = 3000 //开屏页等待进入主页的时间

    private lateinit var handler: Handler

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvNext -> startToMain()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advertisement)
        findViewById<TextView>(R.id.tvNext).setOnClickListener(this)
        changeTextLoadTime()
        handler = object : Handler() {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                // Example: 3000 shows 3, 2 and 1, and the third tick opens MainActivity, about
                // three seconds in.
                if (totalTime - 1000 > 0) {
                    totalTime -= 1000
                    changeTextLoadTime()
                    handler.sendEmptyMessageDelayed(0, 1000)
                } else
                    startToMain()
            }
        }
        handler.sendEmptyMessageDelayed(0, 1000)
    }

    @SuppressLint("SetTextI18n")
    fun changeTextLoadTime() {
        findViewById<TextView>(R.id.tvNext).text = "${totalTime / 1000}s后跳过"
    }

    fun startToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick so a destroyed screen does not start MainActivity later.
        handler.removeCallbacksAndMessages(null)
    }

}
