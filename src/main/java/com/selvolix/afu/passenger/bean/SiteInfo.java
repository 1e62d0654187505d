/*
 * Holds a flat set of site-wide settings as mutable Serializable state. The settings are a version
 * number, several descriptive and contact strings, an advertisement path and a group of integer
 * time values, each read and written only through its getter and setter pair. Nothing here
 * computes, validates or links the fields, so their meaning is set by whatever fills the object.
 */
package com.selvolix.afu.passenger.bean;

import java.io.Serializable;

public class SiteInfo implements Serializable {

	/**
	 * Fixed stream identifier; changing it makes previously serialized SiteInfo instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 3834539000851518596L;
	/**
	 * All int fields start at 0 and all String fields at null until a setter runs, so callers
	 * reading an unset value get 0 or null rather than an error.
	 */
	private int VersionCode;
	private String AirDesc;
	private String ServiceTel;
	private int AirPlaneTResTime;
	private int OneDayResTime;
	private String ADPath;
	private int AirPlanePResTime;
	private int CarResTime;
	private int TrainResTTime;
	private String PriceDesc;
	private String PromiseDesc;
	private int TrainResPTime;
	public int getVersionCode() {
		return VersionCode;
	}
	public void setVersionCode(int versionCode) {
		VersionCode = versionCode;
	}
	public String getAirDesc() {
		return AirDesc;
	}
	public void setAirDesc(String airDesc) {
		AirDesc = airDesc;
	}
	public String getServiceTel() {
		return ServiceTel;
	}
	public void setServiceTel(String serviceTel) {
		ServiceTel = serviceTel;
	}
	public int getAirPlaneTResTime() {
		return AirPlaneTResTime;
	}
	public void setAirPlaneTResTime(int airPlaneTResTime) {
		AirPlaneTResTime = airPlaneTResTime;
	}
	public int getOneDayResTime() {
		return OneDayResTime;
	}
	public void setOneDayResTime(int oneDayResTime) {
		OneDayResTime = oneDayResTime;
	}
	public String getADPath() {
		return ADPath;
	}
	public void setADPath(String aDPath) {
		ADPath = aDPath;
	}
	public int getAirPlanePResTime() {
		return AirPlanePResTime;
	}
	public void setAirPlanePResTime(int airPlanePResTime) {
		AirPlanePResTime = airPlanePResTime;
	}
	public int getCarResTime() {
		return CarResTime;
	}
	public void setCarResTime(int carResTime) {
		CarResTime = carResTime;
	}
	public int getTrainResTTime() {
		return TrainResTTime;
	}
	public void setTrainResTTime(int trainResTTime) {
		TrainResTTime = trainResTTime;
	}
	public String getPriceDesc() {
		return PriceDesc;
	}
	public void setPriceDesc(String priceDesc) {
		PriceDesc = priceDesc;
	}
	public String getPromiseDesc() {
		return PromiseDesc;
	}
	public void setPromiseDesc(String promiseDesc) {
		PromiseDesc = promiseDesc;
	}
	public int getTrainResPTime() {
		return TrainResPTime;
	}
	public void setTrainResPTime(int trainResPTime) {
		TrainResPTime = trainResPTime;
	}
	/**
	 * Static accessor for the serialization identifier; it does not depend on any instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
