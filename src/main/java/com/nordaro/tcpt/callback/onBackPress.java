/*
 * Empty interface declaring no methods, so implementing it requires nothing.
 */
package com.nordaro.tcpt.callback;

public interface onBackPress {
}
