package com.amap.api.services.core;

/**
 * Stand-in for AMap search's PoiItem: one place of PlacesTable as a search result.
 */
public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    private final String provinceCode;
    private final String provinceName;
    private final String cityName;
    private final String cityCode;
    private final String adCode;
    private final String adName;

    /**
     * This constructor is package-private here, so only PlacesTable makes items; AMap's PoiItem
     * has a public constructor taking an id, point, title and snippet.
     */
    PoiItem(String title, String snippet, LatLonPoint latLonPoint, String provinceCode, String provinceName,
            String cityName, String cityCode, String adCode, String adName) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.adName = adName;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdName() {
        return adName;
    }

    @Override
    public String toString() {
        return title;
    }
}
