package com.nordaro.tcpt.callback;

/**
 * 网络请求返回2个的回调
 */
public interface onRquest3<T, V> {

    /**
     * T and V may differ.
     */
    void onSucess(T data, V data2);

    void onFailed(String error);
}
