package com.nordaro.tcpt.qishou.utils;

/**
 * SharedPreferences 使用的枚举类型 KEY
 */
public enum QishouSpType {

    /**
     * Key under which the rider token is stored; its name() is the stored key.
     */
    token
}
