package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlacesTable;

/**
 * Stand-in for AMap's RegeocodeAddress: the address of the nearest place of PlacesTable; every
 * field is empty for a point outside the table's cities, as AMap answers for an unnamed point.
 */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final String adCode;

    RegeocodeAddress(PlacesTable.Place place) {
        formatAddress = place == null ? "" : place.formatAddress();
        province = place == null ? "" : place.province;
        city = place == null ? "" : place.city;
        district = place == null ? "" : place.district;
        adCode = place == null ? "" : place.adcode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }
}
