/*
 * Holds an invoice request as strings: InTital, InvoicePhone, TaxpayerID, email and address, the
 * orders being invoiced with their total, and the HID/TokenID pair. Several fields carry defaults
 * so their getters return a value before any setter runs; the rest start null. Nothing here
 * validates input or links the total to the listed orders.
 */
package com.selvolix.afu.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class CreateInvoice implements Serializable {

    private static final long serialVersionUID = 7368849712425046866L;

    private String HID;
    /**
     * Email, Address and Remark all default to "- -".
     */
    private String Email = "- -";
    private String Address = "- -";
    /**
     * UseType starts as "C" and IsPaper as "0"; both stay that way unless their setters run.
     */
    private String UseType = "C";
    private String InTital;
    private String InvoicePhone;
    private String TaxpayerID;
    private List<CreateInvoiceOrderData> OrderData;
    private String Remark = "- -";
    /**
     * Stored as given, with nothing here summing the OrderData amounts into it, so it can disagree
     * with the listed orders.
     */
    private String AmountTotal;
    /**
     * Content starts with a fixed service description, and setContent replaces it.
     */
    private String Content = "*运输服务*客运服务费";
    private String IsPaper = "0";
    private String TokenID;
    private String InvoiceName = "";

    public String getHID() {
        return HID;
    }

    public void setHID(String HID) {
        this.HID = HID;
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

    public List<CreateInvoiceOrderData> getOrderData() {
        return OrderData;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this request.
     */
    public void setOrderData(List<CreateInvoiceOrderData> orderData) {
        OrderData = orderData;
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

    public String getIsPaper() {
        return IsPaper;
    }

    public void setIsPaper(String isPaper) {
        IsPaper = isPaper;
    }

    public String getTokenID() {
        return TokenID;
    }

    public void setTokenID(String tokenID) {
        TokenID = tokenID;
    }

    public String getInvoiceName() {
        return InvoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        InvoiceName = invoiceName;
    }
}
