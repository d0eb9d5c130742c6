package com.nordaro.tcpt.bean;

/**
 * Parsed from the QQ login result JSON. Nothing reads its fields.
 */
public class QQLoginResultEntry {
}
