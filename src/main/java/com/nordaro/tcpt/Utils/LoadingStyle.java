package com.nordaro.tcpt.Utils;

/**
 * 加载框样式，name() 为 com.wang.avi.indicators 中的类名
 */
public enum LoadingStyle {
    BallPulseIndicator
}
