/*
 * Handles a Boolean permission result. True builds the police-call CommonDialog with its cancel
 * and dial listeners. False shows an error toast saying calling needs phone permission.
 */
package com.selvolix.afu.passenger.ui.main

import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.views.CommonDialog
import io.reactivex.functions.Consumer

class PoliceCallConsumer(private val activity: MainActivity) : Consumer<Boolean> {
    override fun accept(granted: Boolean?) {
        // A null value throws here instead of counting as denied.
        if (granted!!) {
            //成功
            val dialog = CommonDialog(activity)
            dialog.init("报警", "#d62f2f", "是否拨打110？", "取消", "拨打", CallPoliceDismissListener(dialog), CallPoliceDialListener(activity, dialog))
        } else {
            //失败
            CommonToast.showError(activity, "报警需要拨打电话权限！")
        }
    }

}
