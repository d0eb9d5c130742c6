/*
 * Immutable carrier of the login form. The constructor fixes all three values and only getters
 * follow, so a changed entry needs a new object.
 */
package com.nordaro.tcpt.bean;

/**
 * Phone number, device id and password entered on the login screen.
 */
public class UserLoginEnty {
    private String userNumber;
    private String deviceId;
    private String passWord;

    public UserLoginEnty(String userNumber, String deviceId, String passWord) {
        this.userNumber = userNumber;
        this.deviceId = deviceId;
        this.passWord = passWord;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassWord() {
        return passWord;
    }
}
