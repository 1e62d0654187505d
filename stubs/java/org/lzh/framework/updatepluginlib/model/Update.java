// Stand-in for the UpdatePlugin library's update model: the newest version as read by the app's parser.
package org.lzh.framework.updatepluginlib.model;

/**
 * Plain holder of the version fields; UpdateBuilder compares versionCode with the installed one
 * and skips updates marked ignore.
 */
public class Update {
    private int versionCode;
    private String versionName, updateUrl, updateContent, md5;
    private boolean forced, ignore;

    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public String getUpdateUrl() { return updateUrl; }
    public void setUpdateUrl(String updateUrl) { this.updateUrl = updateUrl; }
    public String getUpdateContent() { return updateContent; }
    public void setUpdateContent(String updateContent) { this.updateContent = updateContent; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public boolean isForced() { return forced; }
    public void setForced(boolean forced) { this.forced = forced; }
    public boolean isIgnore() { return ignore; }
    public void setIgnore(boolean ignore) { this.ignore = ignore; }
}
