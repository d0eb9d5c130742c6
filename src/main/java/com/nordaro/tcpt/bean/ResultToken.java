package com.nordaro.tcpt.bean;

/**
 * Token returned by the rider login, register and set-password calls.
 */
public class ResultToken {
    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "ResultToken{" +
                "token='" + token + '\'' +
                '}';
    }
}
