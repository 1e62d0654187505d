/*
 * Describes one named place with a description, area, city and province names and codes, and a
 * list of JingDianResponsePhotoData entries, using plain getters and setters over Serializable
 * mutable state.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;
import java.util.List;

public class JingDianResponse implements Serializable {

	private static final long serialVersionUID = -3322265293527717523L;
	private String Area;
	private String Description;
	/**
	 * Declared as List, so serialization succeeds only if the runtime list and its elements are
	 * serializable; otherwise writeObject throws NotSerializableException. The getter returns the
	 * stored list itself.
	 */
	private List<JingDianResponsePhotoData> PhotoData;
	private String AreaCode;
	private String ProvinceCode;
	private String City;
	private String CityCode;
	/**
	 * Unlike AreaResponse, City and Province start as null here.
	 */
	private String Province;
	private String Name;

	public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public List<JingDianResponsePhotoData> getPhotoData() {
		return PhotoData;
	}

	public void setPhotoData(List<JingDianResponsePhotoData> photoData) {
		PhotoData = photoData;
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

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
