/*
 * Holds the details of one order as a serializable bean: order identity, status, route endpoints,
 * car, driver and passenger contacts, payment choice, amounts and a list of StandardData entries.
 * Each field has one getter and one setter that store and return the value directly, with no
 * validation, conversion or derived values. Most values are strings, while StatusCode, Flg,
 * OpenFlg and InvoiceinfoFlg are ints and CthirdAmount is a double, so those read as 0 until set
 * while unset strings and the list read as null.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * <p>description：订单详情实体类</p>
 */
public class OrderDetailResponse
        implements Serializable {

    /**
     * A fixed serialization id keeps previously serialized instances readable after members are
     * added, provided the existing field types stay compatible.
     */
    private static final long serialVersionUID = -3496365857599615773L;

    private String OrderNumber;
    /**
     * Defaults to 0 when never set, so a caller cannot tell an absent value from an explicit 0;
     * the same holds for Flg, StatusCode and OpenFlg.
     */
    private int InvoiceinfoFlg;
    /**
     * Status is held as parallel values (StatusType, StatusName, CStatusName and the int
     * StatusCode), each set on its own, and nothing here keeps them consistent with each other.
     */
    private String StatusType;
    private String StatusName;
    private String ChooseCode;
    private String OrdererPhone;
    /**
     * Amounts such as DriverAmount, CustomerAmount, OrderTotal, RefundAmount and ThirdAmount are
     * kept as text exactly as set, so any arithmetic needs a parse by the caller, which must allow
     * for null and non-numeric text.
     */
    private String DriverAmount;
    private String DrivervirtualPhone;
    private String DriverID;
    private String CarTypeName;
    private String CaruseCode;
    private int Flg;
    private String TokenID;
    private String PhotoPath;
    private String CarTypeCode;
    private int StatusCode;
    private int OpenFlg;
    private String SearchValue;
    /**
     * CancelDate and DepartureTime are raw text; no date parsing or format check happens in this
     * class.
     */
    private String CancelDate;
    private String OrderTotal;
    private String ChooseType;
    private String BranchId;
    private String StartName;
    private String CustomerAmount;
    /**
     * Unlike its String neighbour ThirdAmount, this is a double; it reads 0.0 when unset, and
     * binary floating point can show rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double CthirdAmount;
    private String HitchhikerName;
    private String CaruseName;
    /**
     * Payment choice is split into code, name and type, as is the separate Choose group; the two
     * groups are independent fields set one by one.
     */
    private String PayChooseType;
    private String OrdererName;
    private String BID;
    private String LicenseplateNo;
    private String EndName;
    private String CaruseType;
    private String PayChooseName;
    private String RefundAmount;
    /**
     * Car type comes in four forms (CarType, CarTypeId, CarTypeCode and CarTypeName), and car
     * style and car use are split the same way into code, name and type; each is set separately
     * and none is derived from another.
     */
    private String CarType;
    private String HitchhikerPhone;
    private String CarTypeId;
    private String CarStyleCode;
    /**
     * Driver data is spread over name, ID, virtual phone and several DriverStatus fields set one
     * at a time, so a partly filled object is possible.
     */
    private String DriverName;
    private String CarStyleName;
    private String DriverStatusName;
    private String PayChooseCode;
    private String ChooseName;
    private String CStatusName;
    private String DriverStatusCode;
    private String DepartureTime;
    private String CarStyleType;
    private String ProductId;
    private String DriverCStatusName;
    private String DriverStatusType;
    private String HID;
    private String ThirdAmount;

    /**
     * The field name matches its element type StandardData; the accessors below spell the type out
     * in full, naming the same java.util.List of StandardData entries. The list reference is
     * stored as given with no copy, so later changes to the caller's list show through
     * getStandardData.
     */
    private List<StandardData> StandardData;

    public int getFlg() {
        return Flg;
    }

    public void setFlg(int flg) {
        this.Flg = flg;
    }

    /**
     * Returns the stored list itself, or null if setStandardData was never called; an empty list
     * and null are distinct states.
     */
    public java.util.List<com.selvolix.afu.passenger.bean.response.StandardData> getStandardData() {
        return StandardData;
    }

    /**
     * Keeps the caller's list reference; passing null clears it.
     */
    public void setStandardData(java.util.List<com.selvolix.afu.passenger.bean.response.StandardData> standardData) {
        StandardData = standardData;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.OrderNumber = orderNumber;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        this.ProductId = productId;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        this.StatusCode = statusCode;
    }

    public String getPayChooseCode() {
        return PayChooseCode;
    }

    public void setPayChooseCode(String payChooseCode) {
        this.PayChooseCode = payChooseCode;
    }

    public String getLicenseplateNo() {
        return LicenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        LicenseplateNo = licenseplateNo;
    }

    public String getChooseName() {
        return ChooseName;
    }

    public void setChooseName(String chooseName) {
        this.ChooseName = chooseName;
    }

    public String getEndName() {
        return EndName;
    }

    public void setEndName(String endName) {
        EndName = endName;
    }

    public String getCarTypeName() {
        return CarTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.CarTypeName = carTypeName;
    }

    public String getOrdererName() {
        return OrdererName;
    }

    public void setOrdererName(String ordererName) {
        this.OrdererName = ordererName;
    }

    public String getCustomerAmount() {
        return CustomerAmount;
    }

    public void setCustomerAmount(String customerAmount) {
        CustomerAmount = customerAmount;
    }

    /**
     * Returns the primitive double, so comparing it with the text in ThirdAmount needs a
     * conversion of one side first.
     */
    public double getCthirdAmount() {
        return CthirdAmount;
    }

    public void setCthirdAmount(double cthirdAmount) {
        CthirdAmount = cthirdAmount;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        this.StatusName = statusName;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getChooseCode() {
        return ChooseCode;
    }

    public void setChooseCode(String chooseCode) {
        ChooseCode = chooseCode;
    }

    public String getHitchhikerPhone() {
        return HitchhikerPhone;
    }

    public void setHitchhikerPhone(String hitchhikerPhone) {
        this.HitchhikerPhone = hitchhikerPhone;
    }

    public String getPayChooseName() {
        return PayChooseName;
    }

    public void setPayChooseName(String payChooseName) {
        this.PayChooseName = payChooseName;
    }

    public String getCarTypeCode() {
        return CarTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        CarTypeCode = carTypeCode;
    }

    public String getCStatusName() {
        return CStatusName;
    }

    public void setCStatusName(String cStatusName) {
        this.CStatusName = cStatusName;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.PhotoPath = photoPath;
    }

    public String getCancelDate() {
        return CancelDate;
    }

    public void setCancelDate(String cancelDate) {
        CancelDate = cancelDate;
    }

    public String getCarStyleCode() {
        return CarStyleCode;
    }

    public void setCarStyleCode(String carStyleCode) {
        CarStyleCode = carStyleCode;
    }

    public String getDriverStatusCode() {
        return DriverStatusCode;
    }

    public void setDriverStatusCode(String driverStatusCode) {
        DriverStatusCode = driverStatusCode;
    }

    public String getCaruseType() {
        return CaruseType;
    }

    public void setCaruseType(String caruseType) {
        CaruseType = caruseType;
    }

    public String getSearchValue() {
        return SearchValue;
    }

    public void setSearchValue(String searchValue) {
        this.SearchValue = searchValue;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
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

    public String getCarTypeId() {
        return CarTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        CarTypeId = carTypeId;
    }

    public String getOrdererPhone() {
        return OrdererPhone;
    }

    public void setOrdererPhone(String ordererPhone) {
        this.OrdererPhone = ordererPhone;
    }

    public String getHitchhikerName() {
        return HitchhikerName;
    }

    public void setHitchhikerName(String hitchhikerName) {
        this.HitchhikerName = hitchhikerName;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getDrivervirtualPhone() {
        return DrivervirtualPhone;
    }

    public void setDrivervirtualPhone(String drivervirtualPhone) {
        DrivervirtualPhone = drivervirtualPhone;
    }

    public String getCarStyleType() {
        return CarStyleType;
    }

    public void setCarStyleType(String carStyleType) {
        CarStyleType = carStyleType;
    }

    public String getDriverID() {
        return DriverID;
    }

    public void setDriverID(String driverID) {
        DriverID = driverID;
    }

    public String getPayChooseType() {
        return PayChooseType;
    }

    public void setPayChooseType(String payChooseType) {
        PayChooseType = payChooseType;
    }

    public String getDriverStatusName() {
        return DriverStatusName;
    }

    public void setDriverStatusName(String driverStatusName) {
        DriverStatusName = driverStatusName;
    }

    public String getBID() {
        return BID;
    }

    /**
     * The parameter shares the field's name, so this.BID is what makes the assignment reach the
     * field rather than the parameter.
     */
    public void setBID(String BID) {
        this.BID = BID;
    }

    public int getInvoiceinfoFlg() {
        return InvoiceinfoFlg;
    }

    /**
     * Any int is accepted, negatives included; no range of flag values is enforced here.
     */
    public void setInvoiceinfoFlg(int invoiceinfoFlg) {
        this.InvoiceinfoFlg = invoiceinfoFlg;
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

    /**
     * As in setBID, the this. prefix is needed because the parameter is also named HID.
     */
    public void setHID(String HID) {
        this.HID = HID;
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

    public String getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        RefundAmount = refundAmount;
    }

    public String getCarStyleName() {
        return CarStyleName;
    }

    public void setCarStyleName(String carStyleName) {
        this.CarStyleName = carStyleName;
    }

    public String getDriverStatusType() {
        return DriverStatusType;
    }

    public void setDriverStatusType(String driverStatusType) {
        this.DriverStatusType = driverStatusType;
    }

    public String getDriverAmount() {
        return DriverAmount;
    }

    public void setDriverAmount(String driverAmount) {
        DriverAmount = driverAmount;
    }

    public String getCaruseCode() {
        return CaruseCode;
    }

    public void setCaruseCode(String caruseCode) {
        CaruseCode = caruseCode;
    }

    public String getDriverCStatusName() {
        return DriverCStatusName;
    }

    public void setDriverCStatusName(String driverCStatusName) {
        DriverCStatusName = driverCStatusName;
    }

    public String getStatusType() {
        return StatusType;
    }

    public void setStatusType(String statusType) {
        this.StatusType = statusType;
    }

    public int getOpenFlg() {
        return OpenFlg;
    }

    /**
     * The parameter has the same name as the field, so this.OpenFlg is required; without it the
     * assignment would set the parameter to itself and leave the field at 0.
     */
    public void setOpenFlg(int OpenFlg) {
        this.OpenFlg = OpenFlg;
    }

    public String getOrderTotal() {
        return OrderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        // Stored unchanged; it is not checked against the other amount fields.
        OrderTotal = orderTotal;
    }

}
