package com.nordaro.tcpt.bean;

/**
 * Envelope read by RequestToInfoObserver; only code and msg are read from it.
 */
public class UserResultToInfoEntry<T> {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "UserResultToInfoEntry{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
