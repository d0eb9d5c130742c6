package com.nordaro.tcpt.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters handed over by the web page's recharge call; they fill a PayReq.
 */
public class WechatPayEntry {
    private String partnerId;
    private String prepayId;
    private String noncestr;
    private String timeStamp;
    /**
     * JSON key is "package", which is a Java keyword.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
