package com.nordaro.tcpt.bean;

/**
 * Data of api/index/getRider. Nothing reads its fields.
 */
public class OrderSucessBean {
}
