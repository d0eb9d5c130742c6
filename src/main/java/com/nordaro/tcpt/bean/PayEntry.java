package com.nordaro.tcpt.bean;

/**
 * Data of api/pay/dopay. For WeChat pay the fields fill a PayReq; for Alipay only aliString, the
 * signed order string for PayTask.payV2, is set.
 */
public class PayEntry extends WechatPayEntry {
    private String aliString;

    public String getAliString() {
        return aliString;
    }

    @Override
    public String toString() {
        return "PayEntry{" +
                "partnerId='" + getPartnerId() + '\'' +
                ", prepayId='" + getPrepayId() + '\'' +
                ", noncestr='" + getNoncestr() + '\'' +
                ", timeStamp='" + getTimeStamp() + '\'' +
                ", packageX='" + getPackageX() + '\'' +
                ", sign='" + getSign() + '\'' +
                ", aliString='" + aliString + '\'' +
                '}';
    }
}
