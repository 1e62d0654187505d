/*
 * Holds one order entry as Serializable mutable state: departure time, start and end names, order
 * number and amount, a headquarters name, an int Flg value and a check flag.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

public class InvoiceResponse implements Serializable {

	/**
	 * The Flg accessors come before the field declarations, which Java allows; Flg defaults to 0.
	 */
	public int getFlg() {
		return Flg;
	}

	public void setFlg(int flg) {
		Flg = flg;
	}

	private static final long serialVersionUID = 988114772128874132L;
	private String DepartureTime;
	private String EndName;
	private String OrderAmount;
	private String OrderNumber;
	private String HeadquartersName;
	private String StartName;
	private int Flg;
	/**
	 * Starts false and, not being transient, is serialized along with the order data.
	 */
	private boolean isCheck = false;

	public String getDepartureTime() {
		return DepartureTime;
	}

	public void setDepartureTime(String departureTime) {
		DepartureTime = departureTime;
	}

	public String getOrderAmount() {
		return OrderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		OrderAmount = orderAmount;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	public String getEndName() {
		return EndName;
	}

	public void setEndName(String endName) {
		EndName = endName;
	}

	public String getHeadquartersName() {
		return HeadquartersName;
	}

	public void setHeadquartersName(String headquartersName) {
		HeadquartersName = headquartersName;
	}

	public String getStartName() {
		return StartName;
	}

	public void setStartName(String startName) {
		StartName = startName;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		isCheck = check;
	}

	/**
	 * Static accessor for the serialization identifier, independent of instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
