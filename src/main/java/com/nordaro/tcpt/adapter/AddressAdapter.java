/*
 * Shows a list of addresses, each row with a title and a detail line, and reports taps back to the
 * screen. The adapter holds the list it was given and swaps it wholesale in update, which triggers
 * a full redraw. Rows are inflated from one layout, filled from the address at their position, and
 * wired to a click callback. A callback must be set through setAddressOnItemClick before any row
 * is tapped.
 */
package com.nordaro.tcpt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.bean.AddressBean;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    private static final String TAG = "AddressAdapter";
    private Context mContext;
    private AddressOnItemClick addressOnItemClick;

    /**
     * The caller's list is held by reference. Changes made to it elsewhere show up only after
     * notifyDataSetChanged.
     */
    ArrayList<AddressBean> addressBeanArrayList;

    public AddressAdapter(Context context, ArrayList<AddressBean> addressBeanArraylist) {
        mContext = context;
        addressBeanArrayList = addressBeanArraylist;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_address_item, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        // Every bind logs the whole list, so binding one row costs time that grows with the list
        // size.
        for (int i = 0; i < addressBeanArrayList.size(); i++) {
            Log.d("LoginPresenter", "onBindViewHolder: " + addressBeanArrayList.get(i).getAddress()
                    + " detail= " + addressBeanArrayList.get(i).getDetailAddress()
            );
        }
        holder.title.setText(addressBeanArrayList.get(position).getAddress());
        holder.detail.setText(addressBeanArrayList.get(position).getDetailAddress());
        // The position is captured when the row is bound and passed unchanged to the callback when
        // tapped.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressOnItemClick.onItemClick(v, position);
            }
        });
    }

    public void update(ArrayList<AddressBean> addressBeanArraylist) {
        Log.d(TAG, "update: addressBeanArray= " + addressBeanArraylist.size());
        // Replaces the reference and redraws every row. There is no diffing or item-level
        // animation.
        addressBeanArrayList = addressBeanArraylist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addressBeanArrayList.size();
    }

    public void setAddressOnItemClick(AddressAdapter.AddressOnItemClick addressOnItemClick) {
        this.addressOnItemClick = addressOnItemClick;
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView detail;
        View view;

        public AddressViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            // The ids must exist in rv_address_item, or the setText calls in onBindViewHolder
            // fail.
            title = itemView.findViewById(R.id.ll_address_title);
            detail = itemView.findViewById(R.id.ll_address_detail);
        }
    }

    public interface AddressOnItemClick {
        void onItemClick(View view, int position);
    }
}
