/*
 * Holds a single private code string, with no accessors.
 */
package com.nordaro.tcpt.bean;

public class UserLoginResultEntry {

    private String code;

}
