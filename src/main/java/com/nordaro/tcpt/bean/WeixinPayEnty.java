/*
 * Read-only set of WeChat pay parameters, read through getters, with toString printing all six for
 * logging.
 */
package com.nordaro.tcpt.bean;

/**
 * WeChat pay parameters in the lower-case names of the WeChat pay sample server. timestamp is
 * numeric there.
 */
public class WeixinPayEnty {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * A long rather than a String like timeStamp in WechatPayEntry, so a string-typed target needs
     * a conversion; for example, String.valueOf(1500000000L) gives "1500000000". An absent key
     * leaves 0.
     */
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        return "WeixinPayEnty{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp=" + timestamp +
                ", sign='" + sign + '\'' +
                '}';
    }
}
