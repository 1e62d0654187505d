/*
 * Holds two Strings, an order number and a prepaid code, each with a plain getter and setter.
 */
package com.selvolix.afu.passenger.bean.response;

public class CreateSuccessResponse {
	private String ORDER_NUMBER;
	private String PrepaidCode;

	public String getPrepaidCode() {
		return PrepaidCode;
	}

	public void setPrepaidCode(String prepaidCode) {
		PrepaidCode = prepaidCode;
	}

	public String getORDER_NUMBER() {
		return ORDER_NUMBER;
	}

	/**
	 * The accessor names copy the upper-case field name, so they read getORDER_NUMBER and
	 * setORDER_NUMBER.
	 */
	public void setORDER_NUMBER(String oRDER_NUMBER) {
		ORDER_NUMBER = oRDER_NUMBER;
	}
}
