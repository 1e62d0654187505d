/*
 * Handles the result of the permission request made in CameraPermissionClickListener. When the
 * Boolean is true, it builds a ListDialog with two entries: the first calls the activity's
 * camera(), the second calls write(false), and each one closes the dialog. When it is false, an
 * error toast is shown instead.
 */
package com.selvolix.afu.passenger.ui.personal

import android.widget.AdapterView

import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.utils.dialog.ListDialog

import io.reactivex.functions.Consumer

/**
 * 获取相机权限处理
 */
internal class CameraPermissionConsumer(private val listener: CameraPermissionClickListener) : Consumer<Boolean> {
    override fun accept(granted: Boolean?) {
        // The !! throws if the emitted value is null.
        if (granted!!) {
            val list: MutableList<String> = arrayListOf()
            list.add("拍照上传")
            list.add("本地相册上传")
            val listDialog = ListDialog(listener.activity,list)
            // Positions follow the order the entries were added, and any other position is
            // ignored.
            listDialog.listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                when(position) {
                    0 -> {
                        listener.activity.camera()
                        listDialog.dismiss()
                    }
                    1 -> {
                        listener.activity.write(false)
                        listDialog.dismiss()
                    }
                }
            }
        } else {
            CommonToast.showError(listener.activity, "更换头像需要照相机权限！")
        }
    }
}
