/*
 * Update strategy that always shows the update dialog and the download dialog, then installs the
 * downloaded package automatically.
 */
package com.selvolix.afu.passenger.ui.main

import org.lzh.framework.updatepluginlib.base.UpdateStrategy
import org.lzh.framework.updatepluginlib.model.Update

class CheckUpdateStrategy : UpdateStrategy() {

    override fun isShowUpdateDialog(update: Update?): Boolean {
        return true
    }

    override fun isShowDownloadDialog(): Boolean {
        return true
    }

    override fun isAutoInstall(): Boolean {
        return true
    }
}
