/*
 * Holds a place entry as Serializable mutable state. It has the same type, code and name trio as
 * ChooseTypeResponse, plus a location text, a location name, an identifier and latitude and
 * longitude.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

public class FavouriteAddressResponse implements Serializable {

	private static final long serialVersionUID = -5423558067562822093L;
	private String ChooseType;
	private String ChooseCode;
	private String ChooseName;
	private String Location;
	private String LocationName;

	/**
	 * Lat and Lng are Strings, so a caller needing numbers must parse them and handle null or
	 * non-numeric text, which Double.parseDouble rejects with an exception.
	 */
	private String Lat;
	private String Lng;
	private String LocationID;

	public String getLocationName() {
		return LocationName;
	}

	public void setLocationName(String locationName) {
		LocationName = locationName;
	}

	public String getChooseType() {
		return ChooseType;
	}

	public void setChooseType(String chooseType) {
		ChooseType = chooseType;
	}

	public String getLng() {
		return Lng;
	}

	public void setLng(String lng) {
		Lng = lng;
	}

	public String getLocationID() {
		return LocationID;
	}

	public void setLocationID(String locationID) {
		LocationID = locationID;
	}

	public String getChooseCode() {
		return ChooseCode;
	}

	public void setChooseCode(String chooseCode) {
		ChooseCode = chooseCode;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public String getChooseName() {
		return ChooseName;
	}

	public void setChooseName(String chooseName) {
		ChooseName = chooseName;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}
}
