package com.nordaro.tcpt.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Data of api/pay/dopay. For WeChat pay the fields fill a PayReq; for Alipay only aliString, the
 * signed order string for PayTask.payV2, is set.
 */
public class PayEntry {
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
    private String aliString;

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

    public String getAliString() {
        return aliString;
    }

    @Override
    public String toString() {
        return "PayEntry{" +
                "partnerId='" + partnerId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", packageX='" + packageX + '\'' +
                ", sign='" + sign + '\'' +
                ", aliString='" + aliString + '\'' +
                '}';
    }
}
