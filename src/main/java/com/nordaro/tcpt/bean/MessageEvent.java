/*
 * Carries one payload posted through an event bus: a message string, an optional type, a Bundle, a
 * map point, and int, long and boolean values. Only message can be set by a constructor. The other
 * fields start empty and are filled by setters, so a subscriber reads only what the poster chose
 * to fill.
 */
package com.nordaro.tcpt.bean;

import android.os.Bundle;

import com.amap.api.services.core.LatLonPoint;

public class MessageEvent {
    /**
     * Fixed strings shared by posters and subscribers so that their values compare equal when used
     * as message or type. The value, not the constant name, is what gets compared, e.g. ORDERFINSH
     * holds order_finish.
     */
    public static final String SEND_CUTDOWN_TIME="SEND_CUTDOWN_TIME";
    public static final String BEGIN_CUTDOWN_TIME = "BEGIN_CUTDOWN_TIME";
    public static final String CHOOSE_AREA="choose_area";
    public static final String ORDERFINSH="order_finish";
    public static final String CHANGECITY = "city_change";
    public static final String USERWAITSUCESS="user";
    public static final String USERHUIUCESS="shoudao_user";
    public static final String HONGBAO_INFO="hongbao_info";
    public static final String QSQIANGDAN = "qs";
    public static final String PAY_SUCESS = "pay sucess";
    public static final String CANCEL_ORDER = "cancel_order";
    public static final String REMAIN_TIME = "remain_time";
    public static final String UPDATEUSERINFO = "update_user_info";
    private LatLonPoint latLonPoint;
    private String message;
    private int intValues;
    /**
     * longValues is a boxed Long, so it is null until set, while intValues reads 0 and values
     * reads false. Unboxing an unset getLongValues result into a long throws NullPointerException.
     */
    private Long longValues;
    private boolean values;
    private Bundle bundle;
    private String type;
    public MessageEvent(String message) {
        this.message = message;
    }
    public MessageEvent() {

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public boolean isValues() {
        return values;
    }

    public void setValues(boolean values) {
        this.values = values;
    }

    public int getIntValues() {
        return intValues;
    }

    public void setIntValues(int intValues) {
        this.intValues = intValues;
    }

    public Long getLongValues() {
        return longValues;
    }

    public void setLongValues(Long longValues) {
        this.longValues = longValues;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }
}
