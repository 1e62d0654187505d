// Stand-in for the UpdatePlugin library's strategy base: whether to ask first, show download progress, install at once.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateStrategy {
    public abstract boolean isShowUpdateDialog(Update update);
    public abstract boolean isShowDownloadDialog();
    public abstract boolean isAutoInstall();
}
