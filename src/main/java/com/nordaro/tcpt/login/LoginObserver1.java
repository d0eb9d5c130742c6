/*
 * Base RxJava observer for login responses wrapped in UserResultEntry carrying payload type T,
 * with subscription, error and completion handling left abstract.
 */
package com.nordaro.tcpt.login;

import com.nordaro.tcpt.bean.UserResultEntry;

import io.reactivex.Observer;

/**
 * 登录请求的观察者基类，onNext 默认不做处理，其余回调由子类实现
 */

public abstract class LoginObserver1<T> implements Observer<UserResultEntry<T>> {
    public LoginObserver1() {

    }

    @Override
    public void onNext(UserResultEntry<T> t) {
    }
}
