/*
 * Request callback delivering three results of the same type T, or an error.
 */
package com.nordaro.tcpt.callback;

/**
 * 网络请求返回3个的回调
 */

public interface onRquest2<T> {

    void onSucess(T data, T data2, T data3);

    void onFailed(String error);
}
