package com.nordaro.tcpt.bean;

/**
 * Last address used for an order type, from api/index/getaddress. Callers copy it into an
 * AddressBean.
 */
public class GetAddressBean {
    private String address;
    private String mobile;
    private String addressDetail;
    private double lat;
    private double lng;
    private String provinceId;
    private String areaId;

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getAreaId() {
        return areaId;
    }
}
