/*
 * Generic holder for one location value of type T, null until set.
 */
package com.nordaro.tcpt.bean;

public class QsLocation<T> {
    private T location;

    public T getLocation() {
        return location;
    }

    public void setLocation(T location) {
        this.location = location;
    }
}
