package com.selvolix.afu.passenger.utils

import android.app.Activity
import java.util.Stack

/**
 * Activity 栈：BaseActivity 在 onCreate 入栈、onDestroy 出栈，退出时 finishAllActivity 关闭全部。
 */
object AppManager {
    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun finishActivity(activity: Activity) {
        activityStack.remove(activity)
        if (!activity.isFinishing && !activity.isChangingConfigurations) activity.finish()
    }

    fun finishAllActivity() {
        // A copy, because each finish may call back into finishActivity and change the stack.
        ArrayList(activityStack).forEach { if (!it.isFinishing) it.finish() }
        activityStack.clear()
    }
}
