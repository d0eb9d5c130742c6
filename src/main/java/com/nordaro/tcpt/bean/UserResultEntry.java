package com.nordaro.tcpt.bean;

/**
 * Envelope of every backend reply: {"code": "...", "msg": "...", "data": ...}. code "200" means
 * success; msg is the text shown to the user. A numeric code is read into the String field as
 * well.
 */
public class UserResultEntry<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResultEntry{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
