package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's InitListener: told the synthesizer's init result (0 is success).
 */
public interface InitListener {
    void onInit(int code);
}
