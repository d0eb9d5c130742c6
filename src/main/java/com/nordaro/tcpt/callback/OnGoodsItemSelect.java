/*
 * Reports the list position of the goods item that was selected.
 */
package com.nordaro.tcpt.callback;

public interface OnGoodsItemSelect {

    //点击后的选中的位置
    void onItemSelect(int position);
}
