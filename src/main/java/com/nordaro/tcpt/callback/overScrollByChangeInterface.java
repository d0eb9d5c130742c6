/*
 * Passes one integer scroll change value to the implementing class.
 */
package com.nordaro.tcpt.callback;

public interface overScrollByChangeInterface {
    void scrollByChange(int num);
}
