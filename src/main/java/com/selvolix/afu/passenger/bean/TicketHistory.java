/*
 * Carries one history record as seven text fields, covering dates, a total amount, an invoice
 * identifier and a status code, type and name, each exposed through a getter and setter pair.
 */
package com.selvolix.afu.passenger.bean;

import java.io.Serializable;

public class TicketHistory implements Serializable {
  /**
   * Every value, including the amount and the dates, is stored as an unparsed String, so any
   * numeric or date handling is left to the caller; setters store null input unchanged.
   */
  private static final long serialVersionUID = 5408436048179603918L;
  private String ApplyDate;
  private String AmountTotal;
  private String StatusType;
  private String StatusName;
  private String InvoiceDate;
  private String InvoiceID;
  private String StatusCode;
public String getApplyDate() {
	return ApplyDate;
}
public void setApplyDate(String applyDate) {
	ApplyDate = applyDate;
}
public String getAmountTotal() {
	return AmountTotal;
}
public void setAmountTotal(String amountTotal) {
	AmountTotal = amountTotal;
}
public String getStatusType() {
	return StatusType;
}
public void setStatusType(String statusType) {
	StatusType = statusType;
}
public String getStatusName() {
	return StatusName;
}
public void setStatusName(String statusName) {
	StatusName = statusName;
}
public String getInvoiceDate() {
	return InvoiceDate;
}
public void setInvoiceDate(String invoiceDate) {
	InvoiceDate = invoiceDate;
}
public String getInvoiceID() {
	return InvoiceID;
}
public void setInvoiceID(String invoiceID) {
	InvoiceID = invoiceID;
}
public String getStatusCode() {
	return StatusCode;
}
public void setStatusCode(String statusCode) {
	StatusCode = statusCode;
}
}
