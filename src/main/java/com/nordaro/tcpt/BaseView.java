/*
 * Lets a view receive its presenter of type T; T is not bound to BasePresenter here.
 */
package com.nordaro.tcpt;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
