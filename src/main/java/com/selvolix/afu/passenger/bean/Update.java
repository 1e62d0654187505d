/*
 * Wraps update details in a result envelope made of an int code, a message, a success flag and an
 * UpdateInfoResponse payload, with plain accessors and no logic.
 */
package com.selvolix.afu.passenger.bean;

public class Update {

	private int Code;
	private UpdateInfoResponse Data;
	private String Msg;
	/**
	 * Success defaults to false and Code to 0 until their setters run; unlike the payload type,
	 * this envelope is not Serializable.
	 */
	private boolean Success;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public UpdateInfoResponse getData() {
		return Data;
	}

	public void setData(UpdateInfoResponse data) {
		Data = data;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean success) {
		Success = success;
	}

}
