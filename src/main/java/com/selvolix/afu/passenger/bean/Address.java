package com.selvolix.afu.passenger.bean;

import java.io.Serializable;

/**
 * 地点: a picked place (a favourite or a map search tip), passed back as "INTENT_ADDRESS".
 * locationID is the favourite's id, empty for a tip.
 */
public class Address implements Serializable {

    private String address;
    private String addressInfo;
    private String adcode;
    private double lat;
    private double lng;
    private String locationID;

    public Address(String address, String addressInfo, String adcode, double lat, double lng) {
        this(address, addressInfo, adcode, lat, lng, "");
    }

    public Address(String address, String addressInfo, String adcode, double lat, double lng, String locationID) {
        this.address = address;
        this.addressInfo = addressInfo;
        this.adcode = adcode;
        this.lat = lat;
        this.lng = lng;
        this.locationID = locationID;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public String getAdcode() {
        return adcode;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocationID() {
        return locationID;
    }
}
