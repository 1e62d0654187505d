/*
 * Holds a whole order as strings plus a list of OrderDetail entries. It covers departure time,
 * orderer and hitchhiker contacts, branch, product, payment choice, car style, car type and caruse
 * selections, start and end names, third amount and the HID/TokenID pair. Every field starts null
 * and setters only assign, so a field the caller skips stays null. Order-level StartName, EndName,
 * DepartureTime, ChooseCode/Type/Name and ThirdAmount also exist on each OrderDetail, and nothing
 * here keeps the two levels in step.
 */
package com.selvolix.afu.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class OrderCreate implements Serializable {

    /**
     * The fixed serialVersionUID lets serialized copies stay readable after compatible class
     * edits.
     */
    private static final long serialVersionUID = 5038461063860790196L;

    /**
     * Kept as text, with no date format checked or parsed here.
     */
    private String DepartureTime;
    /**
     * Orderer and hitchhiker contacts are separate fields, so filling one pair never copies into
     * the other; a caller wanting them equal sets both.
     */
    private String OrdererPhone;
    private String HitchhikerName;
    private String BranchID;
    /**
     * PayChooseCode, PayChooseType and PayChooseName are assigned independently, and nothing
     * checks that a code matches its name.
     */
    private String PayChooseCode;
    private String ChooseName;
    private String EndName;
    /**
     * CarStyleType, CarStyleName and CarStyleCode, like the Choose and Caruse triples, are three
     * independent strings with no lookup between them.
     */
    private String CarStyleType;
    private String PayChooseType;
    private String CarTypeName;
    /**
     * CarTypeID, CarTypeCode, CarTypeName and CarType are four separate fields, and setting one
     * leaves the others untouched.
     */
    private String CarTypeID;
    private String ChooseType;
    private String HID;
    private String OrdererName;
    private String CaruseName;
    private String StartName;
    private String ProductID;
    private String ChooseCode;
    private String CarStyleName;
    private String HitchhikerPhone;
    private String PayChooseName;
    private String CarTypeCode;
    private String CaruseCode;
    private String CarStyleCode;
    private String CaruseType;
    private String CarType;
    /**
     * PayMethod is set independently of the PayChoose fields.
     */
    private String PayMethod;
    /**
     * CarTypeRequest defaults its ThirdAmount to "0", but this one starts null.
     */
    private String ThirdAmount;
    /**
     * TokenID and HID are plain strings here, and nothing in this class checks or refreshes them.
     */
    private String TokenID;
    /**
     * Null until setDetail runs.
     */
    private List<OrderDetail> Detail;

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public String getOrdererPhone() {
        return OrdererPhone;
    }

    public void setOrdererPhone(String ordererPhone) {
        OrdererPhone = ordererPhone;
    }

    public String getHitchhikerName() {
        return HitchhikerName;
    }

    public void setHitchhikerName(String hitchhikerName) {
        HitchhikerName = hitchhikerName;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public String getPayChooseCode() {
        return PayChooseCode;
    }

    public void setPayChooseCode(String payChooseCode) {
        PayChooseCode = payChooseCode;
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

    public String getCarStyleType() {
        return CarStyleType;
    }

    public void setCarStyleType(String carStyleType) {
        CarStyleType = carStyleType;
    }

    public String getPayChooseType() {
        return PayChooseType;
    }

    public void setPayChooseType(String payChooseType) {
        PayChooseType = payChooseType;
    }

    public String getCarTypeName() {
        return CarTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        CarTypeName = carTypeName;
    }

    public String getCarTypeID() {
        return CarTypeID;
    }

    public void setCarTypeID(String carTypeID) {
        CarTypeID = carTypeID;
    }

    public String getChooseType() {
        return ChooseType;
    }

    public void setChooseType(String chooseType) {
        ChooseType = chooseType;
    }

    public String getHID() {
        return HID;
    }

    public void setHID(String HID) {
        this.HID = HID;
    }

    public String getOrdererName() {
        return OrdererName;
    }

    public void setOrdererName(String ordererName) {
        OrdererName = ordererName;
    }

    public String getCaruseName() {
        return CaruseName;
    }

    public void setCaruseName(String caruseName) {
        CaruseName = caruseName;
    }

    public String getStartName() {
        return StartName;
    }

    public void setStartName(String startName) {
        StartName = startName;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getChooseCode() {
        return ChooseCode;
    }

    public void setChooseCode(String chooseCode) {
        ChooseCode = chooseCode;
    }

    public String getCarStyleName() {
        return CarStyleName;
    }

    public void setCarStyleName(String carStyleName) {
        CarStyleName = carStyleName;
    }

    public String getHitchhikerPhone() {
        return HitchhikerPhone;
    }

    public void setHitchhikerPhone(String hitchhikerPhone) {
        HitchhikerPhone = hitchhikerPhone;
    }

    public String getPayChooseName() {
        return PayChooseName;
    }

    public void setPayChooseName(String payChooseName) {
        PayChooseName = payChooseName;
    }

    public String getCarTypeCode() {
        return CarTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        CarTypeCode = carTypeCode;
    }

    public String getCaruseCode() {
        return CaruseCode;
    }

    public void setCaruseCode(String caruseCode) {
        CaruseCode = caruseCode;
    }

    public String getCarStyleCode() {
        return CarStyleCode;
    }

    public void setCarStyleCode(String carStyleCode) {
        CarStyleCode = carStyleCode;
    }

    public String getCaruseType() {
        return CaruseType;
    }

    public void setCaruseType(String caruseType) {
        CaruseType = caruseType;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    public String getPayMethod() {
        return PayMethod;
    }

    public void setPayMethod(String payMethod) {
        PayMethod = payMethod;
    }

    public String getThirdAmount() {
        return ThirdAmount;
    }

    public void setThirdAmount(String thirdAmount) {
        ThirdAmount = thirdAmount;
    }

    public String getTokenID() {
        return TokenID;
    }

    public void setTokenID(String tokenID) {
        TokenID = tokenID;
    }

    /**
     * Returns the stored reference, not a copy, so adding to it changes this order's entries
     * directly.
     */
    public List<OrderDetail> getDetail() {
        return Detail;
    }

    /**
     * Replaces the whole list, and passing null clears the entries.
     */
    public void setDetail(List<OrderDetail> detail) {
        Detail = detail;
    }
}
