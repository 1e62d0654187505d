/*
 * Holds, as strings, the start point and time, contact name and phone, service and area codes,
 * terminal code, end point, mileage, prices and order number of one request. It is a plain holder:
 * setters only assign, getters only return, and no field is checked or derived from another.
 * Implementing Serializable lets the whole request pass through Java serialization in one piece.
 */
package com.selvolix.afu.passenger.bean;

import java.io.Serializable;

public class CarTypeRequest implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits to this class; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = -7177924761067776604L;

    // 上车信息
    private String StartName;
    private String StartAddr;
    /**
     * Coordinates and UserCarTime are kept as text, so callers parse them before any arithmetic,
     * and no format is enforced here.
     */
    private String StartLat;
    private String StartLng;
    private String UserCarTime;
    private String name;
    private String phone;
    private String HID;
    // 车辆信息
    private String ServiceCode;
    private String TimeTotal;
    private String ServiceName;
    private String ServiceType;
    private String AdCode;

    //航站楼
    private String airCode;

    /**
     * This defaults to "0" so getThirdAmount returns a value before setThirdAmount is called.
     * EndName likewise starts as "- -" and totalPrice as "0", while the other fields start null.
     */
    private String ThirdAmount = "0";
    // 下车信息
    private String EndName = "- -";
    private String EndAddr;
    private String EndLat;
    private String EndLng;

    private String MileageCount;

    // 接送机
    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public String getMileageCount() {
        return MileageCount;
    }

    public void setMileageCount(String mileageCount) {
        MileageCount = mileageCount;
    }

    public String getAdCode() {
        return AdCode;
    }

    public void setAdCode(String adCode) {
        AdCode = adCode;
    }

    public String getStartName() {
        return StartName;
    }

    public void setStartName(String startName) {
        StartName = startName;
    }

    public String getStartAddr() {
        return StartAddr;
    }

    public void setStartAddr(String startAddr) {
        StartAddr = startAddr;
    }

    public String getStartLat() {
        return StartLat;
    }

    public void setStartLat(String startLat) {
        StartLat = startLat;
    }

    public String getStartLng() {
        return StartLng;
    }

    public void setStartLng(String startLng) {
        StartLng = startLng;
    }

    /**
     * Returns "- -" until setEndName is called, and null if null is set.
     */
    public String getEndName() {
        return EndName;
    }

    public void setEndName(String endName) {
        EndName = endName;
    }

    public String getEndAddr() {
        return EndAddr;
    }

    public void setEndAddr(String endAddr) {
        EndAddr = endAddr;
    }

    public String getEndLat() {
        return EndLat;
    }

    public void setEndLat(String endLat) {
        EndLat = endLat;
    }

    public String getEndLng() {
        return EndLng;
    }

    public void setEndLng(String endLng) {
        EndLng = endLng;
    }

    /**
     * This is separate from ThirdAmount, and no code here adds one to the other or derives either
     * from MileageCount.
     */
    private String totalPrice = "0";

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUserCarTime() {
        return UserCarTime;
    }

    public void setUserCarTime(String userCarTime) {
        UserCarTime = userCarTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHID() {
        return HID;
    }

    public void setHID(String HID) {
        this.HID = HID;
    }

    public String getServiceCode() {
        return ServiceCode;
    }

    public void setServiceCode(String serviceCode) {
        ServiceCode = serviceCode;
    }

    public String getTimeTotal() {
        return TimeTotal;
    }

    public void setTimeTotal(String timeTotal) {
        TimeTotal = timeTotal;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    /**
     * This aliases getAdCode: both read the AdCode field, so the area ID and the ad code are
     * always the same value.
     */
    public String getAreaID() {
        return AdCode;
    }

    /**
     * Writes the same AdCode field as setAdCode, so whichever setter runs last wins. For example,
     * setAdCode("a") then setAreaID("b") leaves both getters returning "b".
     */
    public void setAreaID(String areaID) {
        AdCode = areaID;
    }

    public String getThirdAmount() {
        return ThirdAmount;
    }

    public void setThirdAmount(String thirdAmount) {
        ThirdAmount = thirdAmount;
    }

    // orderNum
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
