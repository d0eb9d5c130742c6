package com.nordaro.tcpt.bean;

/**
 * One entry of api/index/getLastTask, handed whole to MarqueeView. Nothing reads its fields.
 */
public class RecentOrderBean {
}
