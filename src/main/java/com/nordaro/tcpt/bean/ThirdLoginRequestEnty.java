/*
 * Mutable holder that a caller fills through the setters before handing it to the oauth request.
 * Any field whose setter never ran is still null when the object is sent.
 */
package com.nordaro.tcpt.bean;

/**
 * Third-party login data sent to api/user/oauth. type is the platform ("wechat"); gender is "1"
 * for male, "2" otherwise.
 */
public class ThirdLoginRequestEnty {
    private String type;
    private String gender;
    private String icon;
    private String nickName;
    private String openId;
    private String deviceId;

    public String getType() {
        return type;
    }

    /**
     * Each setter only stores the value it is given; none checks for null or empty strings, so
     * callers must validate before setting.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
