/*
 * Strategy that picks a view type per item and maps each type to a layout.
 */
package com.nordaro.tcpt.adapter;

public interface MultiItemType<T> {
    public int getItemViewType(int position, T t);

    public int getLayoutId(int itemViewType);
}
