/*
 * An adapter whose rows use different layouts. The MultiItemType strategy chooses a view type for
 * each item and maps that type to a layout. Rows are inflated through BaseViewHolder.
 */
package com.nordaro.tcpt.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class MultiItemCommonAdapter<T> extends BaseAdapter<T> {

    MultiItemType<T> multiItemType;

    public MultiItemCommonAdapter(Context context, ArrayList<T> dates, MultiItemType<T> multiItemType1) {
        super(context, dates, -1);
        this.multiItemType = multiItemType1;
    }


    @Override
    public int getItemViewType(int position) {
        //返回type
        return multiItemType != null ? multiItemType.getItemViewType(position, datas.get(position)) : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This relies on getLayoutId returning a valid layout for every type that getItemViewType
        // can produce.
        int layoutId = multiItemType.getLayoutId(viewType);
        return BaseViewHolder.getViewholder(context, layoutId, parent);
    }


}
