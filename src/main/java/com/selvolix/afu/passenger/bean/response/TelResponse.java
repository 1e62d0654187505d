/*
 * Holds a single service telephone number as a string with one getter and setter.
 */
package com.selvolix.afu.passenger.bean.response;

/**
 * <p>description：电话实体类</p>
 */
public class TelResponse {
    private String ServiceTel;

    public String getServiceTel() {
        return ServiceTel;
    }

    public void setServiceTel(String serviceTel) {
        ServiceTel = serviceTel;
    }

}
