/*
 * Describes one area by name and code alongside its city and province names and codes, plus two
 * further identifiers, as Serializable mutable state with plain accessors.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

public class AreaResponse implements Serializable {

	private static final long serialVersionUID = -163147922123731366L;
	private String Area;
	private String AreaCode;
	private String CityCode;
	private String ProvinceCode;
	/**
	 * City and Province start with the same non-null literal instead of null, so an instance whose
	 * setters were never called still reports that value; every other field starts as null.
	 */
	private String City = "北京市";
	private String Province = "北京市";
	private String LareaID;
	private String HID;
	
	public  String getCityCode() {
		return CityCode;
	}

	public  void setCityCode(String cityCode) {
		CityCode = cityCode;
	}

	public String getLareaID() {
		return LareaID;
	}

	public void setLareaID(String lareaID) {
		LareaID = lareaID;
	}

	public String getHID() {
		return HID;
	}

	public void setHID(String hID) {
		HID = hID;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getProvinceCode() {
		return ProvinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		ProvinceCode = provinceCode;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}
}
