package com.nordaro.tcpt.Enum;

public enum ClientType {



    /**
     * Order of constants fixes ordinal values; USER comes before QS.
     */
    USER,//普通用户
    QS//骑手
}
