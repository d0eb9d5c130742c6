package com.nordaro.tcpt;

public enum PayType {


    /**
     * Order of constants fixes ordinal values, so reordering changes any stored ordinal.
     */
    ali,//目前支持的支付方式

    wechat,//目前支持的支付方式
    money//目前支持的支付方式

}
