/*
 * Holds one place entry for train and flight data: province, city, name, address and an air code,
 * each a plain string accessor pair.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

/**
 * <p>description：火车票和机票的省市数据实体类</p>
 */
public class TrainAndPlane implements Serializable{
    /**
     * With no declared serialVersionUID, Java derives one from the class structure, so adding or
     * changing members stops older serialized instances from loading.
     */
    private String Province;
    private String City;
    private String Name;
    private String Address;
    private String AirCode;

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAirCode() {
        return AirCode;
    }

    public void setAirCode(String airCode) {
        AirCode = airCode;
    }
}
