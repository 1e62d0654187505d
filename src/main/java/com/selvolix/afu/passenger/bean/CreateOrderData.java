/*
 * Holds the HID, TokenID and OrderType strings nested inside CreateOrder. Every field starts null
 * and each setter simply assigns, so an unset field stays null through serialization.
 */
package com.selvolix.afu.passenger.bean;

import java.io.Serializable;

public class CreateOrderData implements Serializable {

    private static final long serialVersionUID = -5905444459125882270L;

    private String HID;
    private String TokenID;
    private String OrderType;

    public String getHID() {
        return HID;
    }

    public void setHID(String HID) {
        this.HID = HID;
    }


    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getTokenID() {
        return TokenID;
    }

    public void setTokenID(String tokenID) {
        TokenID = tokenID;
    }
}
