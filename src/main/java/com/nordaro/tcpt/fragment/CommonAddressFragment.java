/*
 * Lists the user's common addresses in a RecyclerView, fetched through AddAddressModel when the
 * page is both created and visible. Each row shows the address and its detail. A star toggle sends
 * a collection status to the server for that address. Tapping the row posts a "choose_area"
 * MessageEvent that carries the AddressBean to EventBus subscribers. EventBus registration and the
 * model live from onCreateView to onDestroyView.
 */
package com.nordaro.tcpt.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.adapter.CommonAdapter;
import com.nordaro.tcpt.adapter.CommonViewHolder;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.callback.NetworkCallBack;
import com.nordaro.tcpt.model.AddAddressModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//常用地址
public class CommonAddressFragment extends Fragment {
    private static final String TAG = "CommonAddressFragment";
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    CommonAdapter<AddressBean> commonAdapter;
    /**
     * Last list received from the server; the star request takes the address id at a row position
     * from here.
     */
    ArrayList<AddressBean> addressBeanArrayList;
    AddAddressModel addAddressModel;
    /**
     * Set only while a view exists; together with hasFetchData it makes the list load at most once
     * per view and only after the view is created.
     */
    boolean layoutVisibity=false;
    /**
     * Set as soon as a fetch starts, not when it succeeds, so a failed request is not retried
     * until the view is recreated.
     */
    boolean hasFetchData=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutVisibity=true;

        // Paired with the unregister in onDestroyView; registering needs at least one @Subscribe
        // method, which onMessageEvent provides.
        EventBus.getDefault().register(this);
        // A new model is made per view because onDestroyView calls onDestory on the previous one.
        addAddressModel=new AddAddressModel();
        View view=inflater.inflate(R.layout.fragment_common_address,container,false);
        ButterKnife.bind(this,view);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        // A page already visible before its view existed loads now.
        if (getUserVisibleHint()) {
            lazyFetchData();
        }

        return view;
    }

    /**
     * Called by a ViewPager when the page becomes visible, possibly before onCreateView; the
     * layoutVisibity check skips loading in that case, and onCreateView loads instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyFetchData();
        }
    }

    /**
     * Calls getData only when no fetch has started for this view and the view exists, then marks
     * the fetch as started.
     */
    private void lazyFetchData(){
        if (!hasFetchData&&layoutVisibity){
            getData();
            hasFetchData=true;
        }
    }

    private void getData(){
        // Guards against a call made while no model exists.
        if (addAddressModel==null){
            addAddressModel=new AddAddressModel();
        }
        addAddressModel.getCommonAddress(new NetworkCallBack<ArrayList<AddressBean>>() {
            @Override
            public void onSucess(ArrayList<AddressBean>  addressBeanArrayList) {
                Log.d(TAG, "onSucess: addressBeanArrayList= " + (addressBeanArrayList == null ? 0 : addressBeanArrayList.size()));
                CommonAddressFragment.this.addressBeanArrayList = addressBeanArrayList;
                // A null or empty reply leaves the empty view and the list exactly as they were.
                if (addressBeanArrayList != null && addressBeanArrayList.size() != 0) {
                    updateData(CommonAddressFragment.this.addressBeanArrayList);
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Shows the list and hides the empty view. The first call in a view builds the adapter over
     * the stored list; later calls hand the new list to the existing adapter's update.
     */
    private void updateData(ArrayList<AddressBean> addressBeanArrayList ){
        llEmpty.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<AddressBean>(getActivity(), R.layout.rv_address_item, this.addressBeanArrayList) {
                @Override
                protected void covert(CommonViewHolder holder, final AddressBean data, final int position) {
                    holder.setText(R.id.ll_address_title,addressBeanArrayList.get(position).getAddress())
                            .setText(R.id.ll_address_detail,addressBeanArrayList.get(position).getDetailAddress())
                            .setOnClickListener(R.id.fl_collection, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    ImageView imageView=(ImageView) holder.getView(R.id.iv_star);
                                    Log.d(TAG, "onClick: imageView= "+imageView.isSelected());

                                    // A selected star means the address is collected, so 0 is sent
                                    // to remove it; an unselected star sends 1 to add it.
                                    int currentStauts;
                                    if (imageView.isSelected()){
                                        currentStauts=0;

                                    }else {
                                        currentStauts=1;
                                    }
                                    addCommonAddressCollection(position,currentStauts,imageView);

                                }
                            })
                            .setSelected(R.id.iv_star,addressBeanArrayList.get(position).getIsStar())
                            .setOnClickListener(R.id.rl_rv_container, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AddressBean addressBean=addressBeanArrayList.get(position);
                                    if (addressBean!=null){
                                        Log.d(TAG, "onClick: addressBean= "+addressBean.toString());
                                        // Subscribers match on the "choose_area" type and read the
                                        // address from the Bundle under the same key.
                                        MessageEvent messageEvent=new MessageEvent("choose_area");
                                        messageEvent.setType("choose_area");
                                        Bundle bundle=new Bundle();
                                        bundle.putParcelable("choose_area",addressBean);
                                        messageEvent.setBundle(bundle);
                                        EventBus.getDefault().post(messageEvent);
                                    }

                                }
                            });
                }
            };

            recycler.setAdapter(commonAdapter);
        } else {
            commonAdapter.update(addressBeanArrayList);
        }
    }

    /**
     * Sends the new status for the address at this position; the star's look changes only after
     * the server confirms.
     */
    private void addCommonAddressCollection(int position,int Stauts,View view){
        Log.d(TAG, "addCommonAddressCollection: position= "+position);
        addAddressModel.addCommonAddressCollection(addressBeanArrayList.get(position).getId(), Stauts, new NetworkCallBack<String>() {
            @Override
            public void onSucess(String s) {
                ToastUtils.showShortToast(s);
                // Status 1 selects the star and 0 clears it, so the icon follows what the server
                // accepted.
                view.setSelected(Stauts!=0);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShortToast(msg);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view waits for onCreateView again before loading, then loads into a
        // new adapter.
        layoutVisibity=false;
        hasFetchData=false;
        commonAdapter=null;
        EventBus.getDefault().unregister(this);
        // The model is rebuilt in the next onCreateView.
        addAddressModel.onDestory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
    }
}
