/*
 * Describes one selectable vehicle product as Serializable mutable state. It holds identifiers and
 * codes for type, style, use and branch, price figures, a seat count, an hour value, texts and an
 * array of CarTypeResponseRangeFees bands. Getters and setters store and return values without
 * computation, so nothing here keeps TotalAmount, CarTypeAmount and the fee bands consistent with
 * one another. The isSelected flag sits alongside the product data and is serialized with it.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

public class CarTypeResponse implements Serializable {

	private static final long serialVersionUID = -5499639209997023842L;
	private String CarTypeId;
	private String CarType;
	private String CarstyleCode;
	private String CarstyleName;
	private String Baggage;
	private double CarTypeAmount;
	private String CarUseType;
	private String CarTypeName;
	/**
	 * The array element type is also Serializable, so the fee bands travel with the object when it
	 * is serialized; a null array is allowed.
	 */
	private CarTypeResponseRangeFees[] RangeFees;
	private String PhotoPath;
	private String NoticeContent;
	private String CarUseName;
	private String CarTypeCode;
	private String BranchId;
	private String CarUseCode;
	/**
	 * Double and int fields default to 0 and are never range-checked; for example a negative
	 * SeatAmount or MemberPercent is stored as given.
	 */
	private double TotalAmount;
	private int SeatAmount;
	/**
	 * Starts false; isSelected() and setSelected() read and write it, following the boolean
	 * accessor naming pattern rather than the field name.
	 */
	private boolean isSelected;
	private String CarstyleType;
	private String ProductId;
	/**
	 * MemberPercent and DriverPercent are stored as plain doubles with no scaling applied in this
	 * class, so the unit they use is decided by whoever produces or reads them.
	 */
	private double MemberPercent;
	private String Message;
	private int Hour;
	private String HeadquartersName;
	private double DriverPercent;

	public String getHeadquartersName() {
		return HeadquartersName;
	}

	public void setHeadquartersName(String headquartersName) {
		HeadquartersName = headquartersName;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getCarstyleType() {
		return CarstyleType;
	}

	public void setCarstyleType(String carstyleType) {
		CarstyleType = carstyleType;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public int getHour() {
		return Hour;
	}

	public void setHour(int hour) {
		Hour = hour;
	}

	public String getCarstyleCode() {
		return CarstyleCode;
	}

	public void setCarstyleCode(String carstyleCode) {
		CarstyleCode = carstyleCode;
	}

	public double getMemberPercent() {
		return MemberPercent;
	}

	public void setMemberPercent(double memberPercent) {
		MemberPercent = memberPercent;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public double getDriverPercent() {
		return DriverPercent;
	}

	public void setDriverPercent(double driverPercent) {
		DriverPercent = driverPercent;
	}

	public String getBranchId() {
		return BranchId;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public String getCarUseCode() {
		return CarUseCode;
	}

	public void setCarUseCode(String carUseCode) {
		CarUseCode = carUseCode;
	}

	public double getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		TotalAmount = totalAmount;
	}

	public int getSeatAmount() {
		return SeatAmount;
	}

	public void setSeatAmount(int seatAmount) {
		SeatAmount = seatAmount;
	}

	public String getCarTypeCode() {
		return CarTypeCode;
	}

	public void setCarTypeCode(String carTypeCode) {
		CarTypeCode = carTypeCode;
	}

	public String getCarUseName() {
		return CarUseName;
	}

	public void setCarUseName(String carUseName) {
		CarUseName = carUseName;
	}

	public String getNoticeContent() {
		return NoticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		NoticeContent = noticeContent;
	}

	public String getPhotoPath() {
		return PhotoPath;
	}

	public void setPhotoPath(String photoPath) {
		PhotoPath = photoPath;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing to its elements changes this object;
	 * setRangeFees likewise keeps the caller's array.
	 */
	public CarTypeResponseRangeFees[] getRangeFees() {
		return RangeFees;
	}

	public void setRangeFees(CarTypeResponseRangeFees[] rangeFees) {
		RangeFees = rangeFees;
	}

	public String getCarTypeName() {
		return CarTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		CarTypeName = carTypeName;
	}

	public String getCarType() {
		return CarType;
	}

	public void setCarType(String carType) {
		CarType = carType;
	}

	public String getCarstyleName() {
		return CarstyleName;
	}

	public void setCarstyleName(String carstyleName) {
		CarstyleName = carstyleName;
	}

	public double getCarTypeAmount() {
		return CarTypeAmount;
	}

	public void setCarTypeAmount(double carTypeAmount) {
		CarTypeAmount = carTypeAmount;
	}

	public String getBaggage() {
		return Baggage;
	}

	public void setBaggage(String baggage) {
		Baggage = baggage;
	}

	public String getCarTypeId() {
		return CarTypeId;
	}

	public void setCarTypeId(String carTypeId) {
		CarTypeId = carTypeId;
	}

	public String getCarUseType() {
		return CarUseType;
	}

	public void setCarUseType(String carUseType) {
		CarUseType = carUseType;
	}
}
