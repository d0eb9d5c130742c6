/*
 * Read-only WeChat profile with only getters, so values come from the parsed reply, and sex stays
 * 0 when its key is absent.
 */
package com.nordaro.tcpt.bean;

/**
 * WeChat sns/userinfo reply. sex 1 is male.
 */
public class WechatInfo {
    private String openid;
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
