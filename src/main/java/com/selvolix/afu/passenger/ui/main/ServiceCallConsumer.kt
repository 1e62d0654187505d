/*
 * Handles a Boolean permission result. True builds the service-call CommonDialog with its cancel
 * and dial listeners. False shows an error toast about the phone permission.
 */
package com.selvolix.afu.passenger.ui.main

import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.views.CommonDialog
import io.reactivex.functions.Consumer

class ServiceCallConsumer(private val activity: MainActivity) : Consumer<Boolean> {
    override fun accept(granted: Boolean?) {
        // A null value throws here instead of being treated as false.
        if (granted!!) {
            //成功
            val dialog = CommonDialog(activity)
            dialog.init("联系客服", "#333333", "是否拨打${Constant.SERVICE_TEL}？", "取消", "拨打", CallServiceDismissListener(dialog), CallServiceDialListener(activity, dialog))
        } else {
            //失败
            CommonToast.showError(activity, "联系客服需要拨打电话权限！")
        }
    }

}
