/*
 * On click, requests camera, write-storage and read-storage permissions through RxPermissions. The
 * combined Boolean goes to a CameraPermissionConsumer, which reaches the activity through this
 * listener.
 */
package com.selvolix.afu.passenger.ui.personal

import android.Manifest
import android.view.View

import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 修改头像操作
 */
internal class CameraPermissionClickListener(val activity: PersonalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // RxPermissions' request emits true only when every listed permission is granted.
        RxPermissions(activity).request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(CameraPermissionConsumer(this))
    }
}
