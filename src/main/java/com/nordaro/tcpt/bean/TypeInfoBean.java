package com.nordaro.tcpt.bean;

/**
 * One service label of api/index/getPtype.
 */
public class TypeInfoBean {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
