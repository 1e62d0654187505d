/*
 * Pairs one order number with a list of StandardData entries for an evaluation. Both start null,
 * and the setter keeps the caller's list reference.
 */
package com.selvolix.afu.passenger.bean;

import com.selvolix.afu.passenger.bean.response.StandardData;

import java.util.List;

public class CreateEvaluation {

    private String OrderNumber;
    private List<StandardData> EList;

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public List<StandardData> getEList() {
        return EList;
    }

    public void setEList(List<StandardData> EList) {
        this.EList = EList;
    }
}
