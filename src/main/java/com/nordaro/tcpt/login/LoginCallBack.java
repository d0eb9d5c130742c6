/*
 * Receives the result of a login attempt as an untyped object, either for success or for failure.
 */
package com.nordaro.tcpt.login;

/**
 * 登录结果回调
 */
public interface LoginCallBack {
    void onSucess(Object o);

    void onFailed(Object o);
}
