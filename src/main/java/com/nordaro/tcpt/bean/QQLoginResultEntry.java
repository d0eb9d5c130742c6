package com.nordaro.tcpt.bean;

/**
 * Parsed from the QQ login result JSON; LoginActivity signs in with its openId.
 */
public class QQLoginResultEntry {
    private String openId;

    public String getOpenId() {
        return openId;
    }
}
