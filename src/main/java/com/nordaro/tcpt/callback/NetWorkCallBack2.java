/*
 * Callback delivering two typed results on success, or an error message.
 */
package com.nordaro.tcpt.callback;

/**
 * 两个实体的数据返回
 */

public interface NetWorkCallBack2<T1,T2> {

    void onSucess(T1 t1,T2 t2);

    void onFailed(String error);

}
