package com.nordaro.tcpt.callback;

/**
 * 网络请求返回2个的回调
 */
public interface onRquest3<T, V> {

    /**
     * The first result is named time. T and V may differ.
     */
    void onSucess(T time, V data);

    void onFailed(String error);
}
