/*
 * Click handler for the order details screen. It asks for the CALL_PHONE permission and, if it is
 * granted, shows a confirmation dialog before calling the driver's virtual number from the
 * activity's orderDetail.
 */
package com.selvolix.afu.passenger.ui.order

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View

import com.tbruyelle.rxpermissions2.RxPermissions
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.views.CommonDialog

internal class CallPhoneClickListener(private val activity: OrderDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        RxPermissions(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe { isSure ->
                    if (isSure) {
                        val dialog = CommonDialog(activity)
                        // The cancel lambda only closes the dialog. The trailing lambda closes it
                        // and then places the call.
                        dialog.init("联系司机",  "#333333","是否拨打${activity.orderDetail.drivervirtualPhone}？", "取消", "拨打", {dialog.dismiss()}) {
                            dialog.dismiss()
                            val intent = Intent(Intent.ACTION_CALL)
                            intent.data = Uri.parse("tel:" + activity.orderDetail.drivervirtualPhone)
                            activity.startActivity(intent)
                        }
                    } else {
                        // If the permission is denied, an error toast is shown and no call is
                        // made.
                        CommonToast.showError(activity, "联系司机需要拨打电话权限！")
                    }
                }
    }

}
