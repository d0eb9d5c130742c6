/*
 * Request callback with one typed result on success, or an error string.
 */
package com.nordaro.tcpt.callback;

/**
 * 网络请求的回调
 */

public interface onRquest<T> {

    void onSucess(T data);

    void onFailed(String error);
}
