package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlacesTable;

/**
 * Stand-in for AMap's RegeocodeAddress: the address of the nearest place of PlacesTable; every
 * field is empty for a point outside the table's cities, as AMap answers for an unnamed point.
 */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final String adCode;

    RegeocodeAddress(PlacesTable.Place place) {
        formatAddress = place == null ? "" : place.formatAddress();
        city = place == null ? "" : place.city;
        adCode = place == null ? "" : place.adcode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
