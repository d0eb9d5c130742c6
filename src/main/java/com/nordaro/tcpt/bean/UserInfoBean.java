package com.nordaro.tcpt.bean;

/**
 * User profile of api/ucenter/getUser. money is kept as the string received, since it is shown
 * and stored as is. flag 0 means the user has the offer described by flagInfo.
 */
public class UserInfoBean {
    private String headerImg;
    private String username;
    private String mobile;
    private String lxz;
    private String money;
    private int flag;
    private String flagInfo;

    public String getHeaderImg() {
        return headerImg;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLxz() {
        return lxz;
    }

    public String getMoney() {
        return money;
    }

    public int getFlag() {
        return flag;
    }

    public String getFlagInfo() {
        return flagInfo;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "headerImg='" + headerImg + '\'' +
                ", username='" + username + '\'' +
                ", mobile='" + mobile + '\'' +
                ", lxz='" + lxz + '\'' +
                ", money='" + money + '\'' +
                ", flag=" + flag +
                ", flagInfo='" + flagInfo + '\'' +
                '}';
    }
}
