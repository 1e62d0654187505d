/*
 * Describes one entry of OrderCreate's Detail list. It holds start and end names, addresses and
 * coordinates, departure time, mileage and time totals, flight number, terminal code, pickup flag,
 * sort key, choice fields and third amount. All values are strings that start null; setters only
 * assign, and nothing converts or validates them. The start and end fields reuse the names
 * CarTypeRequest gives its own.
 */
package com.selvolix.afu.passenger.bean;

import java.io.Serializable;

public class OrderDetail implements Serializable {

    /**
     * The fixed serialVersionUID keeps earlier serialized entries readable after compatible edits.
     */
    private static final long serialVersionUID = 6688334268558625011L;

    private String ChooseType;
    private String DepartureTime;
    /**
     * DetailSort is a string, so an ordering built by comparing it as text puts "10" before "2"
     * unless it is parsed first.
     */
    private String DetailSort;
    /**
     * PickupFlg is free text, and no allowed values are enforced here.
     */
    private String PickupFlg;
    private String StartName;
    /**
     * Latitude and longitude stay text, as in CarTypeRequest, and must be parsed before any
     * distance math.
     */
    private String StartLat;
    private String ChooseCode;
    /**
     * MileageCount and TimeTotal are stored as given, and nothing here derives either from the
     * coordinates.
     */
    private String MileageCount;
    private String StartAddr;
    /**
     * FlightNo and AirCode are independent, so setting one does not fill the other.
     */
    private String FlightNo;
    private String ChooseName;
    private String EndName;
    private String EndAddr;
    private String EndLng;
    private String TimeTotal;
    private String StartLng;
    private String ThirdAmount;
    private String EndLat;
    /**
     * The field is AirCode while CarTypeRequest's is airCode, yet both classes expose getAirCode
     * and setAirCode.
     */
    private String AirCode;

    public String getChooseType() {
        return ChooseType;
    }

    public void setChooseType(String chooseType) {
        ChooseType = chooseType;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public String getDetailSort() {
        return DetailSort;
    }

    public void setDetailSort(String detailSort) {
        DetailSort = detailSort;
    }

    public String getPickupFlg() {
        return PickupFlg;
    }

    public void setPickupFlg(String pickupFlg) {
        PickupFlg = pickupFlg;
    }

    public String getStartName() {
        return StartName;
    }

    public void setStartName(String startName) {
        StartName = startName;
    }

    public String getStartLat() {
        return StartLat;
    }

    public void setStartLat(String startLat) {
        StartLat = startLat;
    }

    public String getChooseCode() {
        return ChooseCode;
    }

    public void setChooseCode(String chooseCode) {
        ChooseCode = chooseCode;
    }

    public String getMileageCount() {
        return MileageCount;
    }

    public void setMileageCount(String mileageCount) {
        MileageCount = mileageCount;
    }

    public String getStartAddr() {
        return StartAddr;
    }

    public void setStartAddr(String startAddr) {
        StartAddr = startAddr;
    }

    public String getFlightNo() {
        return FlightNo;
    }

    public void setFlightNo(String flightNo) {
        FlightNo = flightNo;
    }

    public String getChooseName() {
        return ChooseName;
    }

    public void setChooseName(String chooseName) {
        ChooseName = chooseName;
    }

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

    public String getEndLng() {
        return EndLng;
    }

    public void setEndLng(String endLng) {
        EndLng = endLng;
    }

    public String getTimeTotal() {
        return TimeTotal;
    }

    public void setTimeTotal(String timeTotal) {
        TimeTotal = timeTotal;
    }

    public String getStartLng() {
        return StartLng;
    }

    public void setStartLng(String startLng) {
        StartLng = startLng;
    }

    public String getThirdAmount() {
        return ThirdAmount;
    }

    public void setThirdAmount(String thirdAmount) {
        ThirdAmount = thirdAmount;
    }

    public String getEndLat() {
        return EndLat;
    }

    public void setEndLat(String endLat) {
        EndLat = endLat;
    }

    public String getAirCode() {
        return AirCode;
    }

    public void setAirCode(String airCode) {
        AirCode = airCode;
    }
}
