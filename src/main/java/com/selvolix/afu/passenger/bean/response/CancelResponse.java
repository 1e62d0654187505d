/*
 * Holds a single cancellation text field with a plain getter and setter.
 */
package com.selvolix.afu.passenger.bean.response;

public class CancelResponse {
	
	private String CancelInfo;

	public String getCancelInfo() {
		return CancelInfo;
	}

	public void setCancelInfo(String cancelInfo) {
		CancelInfo = cancelInfo;
	}
}
