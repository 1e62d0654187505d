/*
 * Holds the details of one invoice record. These are title, recipient and contact fields, a
 * taxpayer identifier, a PDF link, status code, type and name, a remark, content, a total amount
 * and a paper flag, plus an array of HistoryInvoiceResponseOrderData entries with each order's
 * number and amount. All values pass through getters and setters unchanged. The order array
 * serializes with the record because its element type is Serializable too.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

public class HistoryInvoiceResponse implements Serializable {

	private static final long serialVersionUID = 516244928023911705L;
	private String InTital;
	private String StatusName;
	/**
	 * Getter and setter share the array reference without copying, so edits to its elements are
	 * visible through this object; it may be null when unset.
	 */
	private HistoryInvoiceResponseOrderData[] OrderData;
	private String UseType;
	private String TaxpayerID;
	private String InvoicePhone;
	private String Address;
	private String Email;
	private String InvoicePdfUrl;
	private String StatusCode;
	private String Remark;
	/**
	 * AmountTotal is a String and is not checked against the sum of the OrderData amounts, which
	 * are Strings as well; callers must parse both.
	 */
	private String AmountTotal;
	private String Content;
	private String StatusType;
	/**
	 * IsPaper is a String, not a boolean, so callers compare its text rather than test it
	 * directly.
	 */
	private String IsPaper;
	private String InvoiceName;

	public String getInvoicePdfUrl() {
		return InvoicePdfUrl;
	}

	public void setInvoicePdfUrl(String invoicePdfUrl) {
		InvoicePdfUrl = invoicePdfUrl;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getUseType() {
		return UseType;
	}

	public void setUseType(String useType) {
		UseType = useType;
	}

	public String getInTital() {
		return InTital;
	}

	public void setInTital(String inTital) {
		InTital = inTital;
	}

	public String getInvoicePhone() {
		return InvoicePhone;
	}

	public void setInvoicePhone(String invoicePhone) {
		InvoicePhone = invoicePhone;
	}

	public String getTaxpayerID() {
		return TaxpayerID;
	}

	public void setTaxpayerID(String taxpayerID) {
		TaxpayerID = taxpayerID;
	}

	public String getStatusName() {
		return StatusName;
	}

	public void setStatusName(String statusName) {
		StatusName = statusName;
	}

	public HistoryInvoiceResponseOrderData[] getOrderData() {
		return OrderData;
	}

	public void setOrderData(HistoryInvoiceResponseOrderData[] orderData) {
		OrderData = orderData;
	}

	public String getStatusCode() {
		return StatusCode;
	}

	public void setStatusCode(String statusCode) {
		StatusCode = statusCode;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getAmountTotal() {
		return AmountTotal;
	}

	public void setAmountTotal(String amountTotal) {
		AmountTotal = amountTotal;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getStatusType() {
		return StatusType;
	}

	public void setStatusType(String statusType) {
		StatusType = statusType;
	}

	public String getIsPaper() {
		return IsPaper;
	}

	public void setIsPaper(String isPaper) {
		IsPaper = isPaper;
	}

	public String getInvoiceName() {
		return InvoiceName;
	}

	public void setInvoiceName(String invoiceName) {
		InvoiceName = invoiceName;
	}
}
