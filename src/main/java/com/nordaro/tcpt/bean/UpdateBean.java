package com.nordaro.tcpt.bean;

/**
 * Latest app version from index/version/update. code is compared with the installed versionName;
 * isForce 1 means the update cannot be skipped.
 */
public class UpdateBean {
    private String code;
    private int isForce;
    private String msg;
    private String url;

    public String getCode() {
        return code;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "code='" + code + '\'' +
                ", isForce=" + isForce +
                ", msg='" + msg + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
