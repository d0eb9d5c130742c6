/*
 * Callback delivering one typed result on success, or an error message.
 */
package com.nordaro.tcpt.callback;

public interface NetworkCallBack<T> {
    void onSucess(T data);

    void onFailed(String error);
}
