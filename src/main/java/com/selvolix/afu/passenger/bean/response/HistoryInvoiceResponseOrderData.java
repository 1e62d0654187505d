/*
 * Holds one order line of an invoice record as two Strings, an order number and an amount, with
 * plain accessors; the amount is kept as unparsed text.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

public class HistoryInvoiceResponseOrderData implements Serializable {

	private static final long serialVersionUID = -3336432275241202509L;
	private String OrderAmount;
	private String OrderNumber;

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
}
