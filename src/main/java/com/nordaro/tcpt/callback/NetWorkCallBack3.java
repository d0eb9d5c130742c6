/*
 * Callback delivering three typed results on success, or an error message.
 */
package com.nordaro.tcpt.callback;

/**
 * 三个实体的数据返回
 */

public interface NetWorkCallBack3<T1,T2,T3> {
    void onSucess(T1 t1,T2 t2,T3 t3);

    void onFailed(String error);
}
