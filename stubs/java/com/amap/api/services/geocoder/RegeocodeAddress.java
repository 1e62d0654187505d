// Stand-in for AMap's search servers: the address a reverse-geocoding query found.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress, adCode;

    RegeocodeAddress(String formatAddress, String adCode) {
        this.formatAddress = formatAddress;
        this.adCode = adCode;
    }

    public String getFormatAddress() { return formatAddress; }
    public String getAdCode() { return adCode; }
}
