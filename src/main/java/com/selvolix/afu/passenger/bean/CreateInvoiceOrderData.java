/*
 * One invoiced order, holding its number and amount as strings with no default or check. It is
 * listed in CreateInvoice's OrderData, and the serialVersionUID keeps serialized copies
 * compatible.
 */
package com.selvolix.afu.passenger.bean;

import java.io.Serializable;

public class CreateInvoiceOrderData implements Serializable {

    private static final long serialVersionUID = 2847849439155491617L;

    private String OrderNumber;
    private String OrderAmount;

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
