/*
 * Declares the single start entry point that every presenter implementation must provide.
 */
package com.nordaro.tcpt;

public interface BasePresenter {
    void start();
}
