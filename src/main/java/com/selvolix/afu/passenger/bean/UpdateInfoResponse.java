/*
 * Describes one available update as Serializable mutable state: version code and name, file URL,
 * size and Md5 value, descriptive text and a force flag. Most accessors pass values through
 * unchanged; only the force flag is translated between its stored int and a boolean.
 */
package com.selvolix.afu.passenger.bean;

import java.io.Serializable;

public class UpdateInfoResponse implements Serializable {

	private static final long serialVersionUID = 6991321008625936983L;
	private int VersionCode;
	private String FileUrl;
	private String Hid;
	private String Type;
	private String Platform;
	/**
	 * Md5 starts as an empty String rather than null, so String methods can be called on it before
	 * any setter runs.
	 */
	private String Md5 = "";
	private long fileSize;
	private String VersionName;
	private String UpdateContent;
	private int isForce;

	public String getMd5() {
		return Md5;
	}

	public void setMd5(String md5) {
		Md5 = md5;
	}

	public int getVersionCode() {
		return VersionCode;
	}

	public void setVersionCode(int versionCode) {
		VersionCode = versionCode;
	}

	public String getFileUrl() {
		return FileUrl;
	}

	public void setFileUrl(String fileUrl) {
		FileUrl = fileUrl;
	}

	public String getHid() {
		return Hid;
	}

	public void setHid(String hid) {
		Hid = hid;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getPlatform() {
		return Platform;
	}

	public void setPlatform(String platform) {
		Platform = platform;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getVersionName() {
		return VersionName;
	}

	public void setVersionName(String versionName) {
		VersionName = versionName;
	}

	public String getUpdateContent() {
		return UpdateContent;
	}

	public void setUpdateContent(String updateContent) {
		UpdateContent = updateContent;
	}

	/**
	 * Returns true only when the stored value is exactly 1; for example 0, 2 or -1 all give false.
	 */
	public boolean getIsForce() {
		return isForce == 1 ? true : false;
	}

	/**
	 * Stores the raw int, so the setter and getter types differ; pass 1 to make getIsForce return
	 * true.
	 */
	public void setIsForce(int isForce) {
		this.isForce = isForce;
	}

}
