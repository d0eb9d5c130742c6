package com.amap.api.services.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AMap's place data (not an AMap class): a small table of real public places in two
 * cities, shared by the location stand-in (com.amap.api.location) and the search stand-ins
 * (com.amap.api.services.geocoder / poisearch / route). It is public only because those packages
 * share it. Coordinates are GCJ-02, as AMap gives them, to within a few hundred metres.
 */
public final class PlacesTable {

    /** A point farther than this from every place lies outside the table's cities. */
    public static final double NEAR_LIMIT_METRES = 50000;

    public static final class Place {
        public final String name, address, province, provinceCode, city, cityCode, district, adcode;
        public final double lat, lng;

        Place(String name, String address, double lat, double lng, String province, String provinceCode,
              String city, String cityCode, String district, String adcode) {
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.province = province;
            this.provinceCode = provinceCode;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.adcode = adcode;
        }

        public LatLonPoint point() {
            return new LatLonPoint(lat, lng);
        }

        /** Full address as AMap formats it: province, city, district, street, then the place. */
        public String formatAddress() {
            return province + city + district + address + name;
        }

        public PoiItem toPoiItem() {
            return new PoiItem(name, address, point(), provinceCode, province, city, cityCode, adcode, district);
        }

        /** Whether the place lies in the city given by name (with or without 市), city code or adcode; empty means anywhere. */
        public boolean inCity(String cityKey) {
            return cityKey == null || cityKey.isEmpty() || city.equals(cityKey) || city.equals(cityKey + "市")
                    || cityCode.equals(cityKey) || (adcode.substring(0, 4) + "00").equals(cityKey);
        }
    }

    private static Place huaibei(String name, String address, double lat, double lng, String district, String adcode) {
        return new Place(name, address, lat, lng, "安徽省", "340000", "淮北市", "0561", district, adcode);
    }

    private static Place hefei(String name, String address, double lat, double lng, String district, String adcode) {
        return new Place(name, address, lat, lng, "安徽省", "340000", "合肥市", "0551", district, adcode);
    }

    /** City centres (city government), for geocoding a city name. */
    public static final List<Place> CITIES = Collections.unmodifiableList(Arrays.asList(
            huaibei("淮北市", "", 33.9562, 116.7984, "", "340600"),
            hefei("合肥市", "", 31.8206, 117.2272, "", "340100")));

    public static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            huaibei("淮北站", "车站路", 33.9612, 116.8318, "相山区", "340603"),
            huaibei("淮北市人民医院", "淮海西路66号", 33.9546, 116.7822, "相山区", "340603"),
            huaibei("相山公园", "相山南路", 33.9760, 116.7928, "相山区", "340603"),
            huaibei("淮北师范大学", "东山路100号", 33.9645, 116.8095, "相山区", "340603"),
            huaibei("淮北万达广场", "孟山北路", 33.9693, 116.8013, "相山区", "340603"),
            huaibei("杜集区人民政府", "矿山集路", 34.0005, 116.8283, "杜集区", "340602"),
            huaibei("烈山区人民政府", "青龙山路", 33.8898, 116.8132, "烈山区", "340604"),
            huaibei("濉溪县人民医院", "濉溪中路", 33.9160, 116.7695, "濉溪县", "340621"),
            hefei("合肥站", "站前路", 31.8838, 117.3098, "瑶海区", "340102"),
            hefei("合肥南站", "龙川路", 31.7987, 117.2904, "包河区", "340111"),
            hefei("安徽省立医院", "庐江路17号", 31.8616, 117.2797, "庐阳区", "340103"),
            hefei("逍遥津公园", "寿春路15号", 31.8703, 117.2920, "庐阳区", "340103"),
            hefei("合肥银泰中心", "长江中路98号", 31.8660, 117.2887, "庐阳区", "340103"),
            hefei("中国科学技术大学", "金寨路96号", 31.8388, 117.2637, "包河区", "340111")));

    private PlacesTable() {
    }

    /** The place nearest to the point, or null when none lies within NEAR_LIMIT_METRES. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = NEAR_LIMIT_METRES;
        for (Place p : PLACES) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
