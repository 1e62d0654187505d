/*
 * Converts the update-check response into the library's Update model. Gson parses the text into
 * the app's own Update bean, whose data fields are then copied over.
 */
package com.selvolix.afu.passenger.ui.main

import android.util.Log
import com.google.gson.Gson
import org.lzh.framework.updatepluginlib.base.UpdateParser
import org.lzh.framework.updatepluginlib.model.Update

class CheckUpdateParser : UpdateParser() {

    override fun parse(response: String?): Update {
        Log.e("wk", response)
        val update = Update()
        //判断是否存在更新
        val updateJSON : com.selvolix.afu.passenger.bean.Update = Gson().fromJson(response, com.selvolix.afu.passenger.bean.Update::class.java)
        // When isSuccess is false, the fresh Update is returned with no version, URL, MD5 or
        // content set.
        if (updateJSON.isSuccess) {
            update.setIgnore(false)
            // Literal backslash-n pairs in the text become real line breaks.
            update.setUpdateContent(updateJSON.data.updateContent.replace("\\n", "\n"))
            update.setVersionCode(updateJSON.data.versionCode)
            update.setVersionName(updateJSON.data.versionName)
            update.setUpdateUrl(updateJSON.data.fileUrl)
            update.setMd5(updateJSON.data.md5)
            update.setForced(updateJSON.data.isForce)
        }
        return update
    }

}
