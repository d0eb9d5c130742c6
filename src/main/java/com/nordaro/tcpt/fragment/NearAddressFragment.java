/*
 * Lists addresses near the user's saved location, lets each row be starred and posts a tapped
 * address on EventBus. onCreateView starts the query from the saved latitude, longitude and city,
 * then binds views, registers with EventBus and sets up the RecyclerView. The first non-empty
 * result creates the adapter, and later results are pushed into it. Starring goes through
 * AddAddressModel and flips the star only after the server accepts. onDestroyView releases the
 * model and the registration, and onDestroy cancels a pending query and clears the input-method
 * manager's root view if it belongs to this activity.
 */
package com.nordaro.tcpt.fragment;

import android.app.Activity;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.NearlyAddressUtils;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.adapter.CommonAdapter;
import com.nordaro.tcpt.adapter.CommonViewHolder;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.callback.NetworkCallBack;
import com.nordaro.tcpt.callback.onRquest;
import com.nordaro.tcpt.model.AddAddressModel;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearAddressFragment extends Fragment {
    /**
     * Used as the adapter's context, so the adapter does not strongly hold the activity.
     */
    WeakReference<Activity> activityWeakReference;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * The list that row binding and clicks read by position; each non-empty result replaces it.
     */
    ArrayList<AddressBean> nearlyAddressList;
    CommonAdapter<AddressBean> addressBeanBaseAdapter;
    AddAddressModel addAddressModel;
    private static final String TAG = "NearAddressFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        activityWeakReference = new WeakReference<>(getActivity());
        // Started before ButterKnife.bind below, so its callbacks, which touch progress, llEmpty
        // and tvStatus, must arrive after binding.
        queryNearlyAddress();
        View view = inflater.inflate(R.layout.fragment_nearly_address, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        addAddressModel = new AddAddressModel();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        return view;
    }

    private void queryNearlyAddress() {
        // parseDouble throws if the stored value is null or not a number, so a location must have
        // been saved before this fragment opens.
        double lat = Double.parseDouble(SharePreferenceUtils.getString("current_lat"));
        double lng = Double.parseDouble(SharePreferenceUtils.getString("current_lng"));
        String city = SharePreferenceUtils.getString("cityName");
        Log.d(TAG, "queryNearlyAddress: lat= " + lat + " lng= " + lng);
        NearlyAddressUtils.getInstance().query("", "", lat, lng, 3000, city, new onRquest<ArrayList<AddressBean>>() {
            @Override
            public void onSucess(ArrayList<AddressBean> addressList) {
                progress.setVisibility(View.GONE);
                // A null or empty result leaves llEmpty visible and the current list unchanged.
                if (addressList != null && addressList.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    Log.d(TAG, "onSucess: size= " + addressList.size());
                    nearlyAddressList = addressList;
                    update(nearlyAddressList);
                }
            }

            @Override
            public void onFailed(String msg) {
                progress.setVisibility(View.GONE);
                // Only failure "1804" changes the status text; any other failure just hides the
                // progress bar.
                if (msg.equals("1804")) {
                    tvStatus.setText(R.string.no_network);
                }
            }
        });
    }

    private void update(ArrayList<AddressBean> addressList) {
        // The adapter is built once per view; later results are pushed into it with update.
        if (addressBeanBaseAdapter == null) {
            addressBeanBaseAdapter = new CommonAdapter<AddressBean>(activityWeakReference.get(), R.layout
                    .rv_address_item, addressList) {
                @Override
                protected void covert(CommonViewHolder holder, AddressBean data, int position) {
                    // Binds from nearlyAddressList rather than the data argument; this matches
                    // because update passes that same list.
                    holder.setText(R.id.ll_address_title, nearlyAddressList.get(position).getAddress
                            ()).setText(R.id.ll_address_detail, nearlyAddressList.get
                            (position).getDetailAddress())
                            .setOnClickListener(R.id.fl_collection, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImageView imageView = holder.getView(R.id.iv_star);
                                    Log.d(TAG, "onClick: imageView= " + imageView.isSelected());
                                    int status;
                                    // A selected star sends status 0, an unselected one sends 1;
                                    // the view itself changes only in the success callback.
                                    if (imageView.isSelected()) {
                                        status = 0;
                                    } else {
                                        status = 1;
                                    }
                                    addAddressCollection(position, status, imageView);

                                }
                            })
                            .setSelected(R.id.iv_star, nearlyAddressList.get(position)
                                    .getIsStar()).setOnClickListener(R.id.rl_rv_container, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tapped address is posted as a "choose_area" event with the
                            // AddressBean under the same key in its Bundle.
                            AddressBean addressBean = nearlyAddressList.get(position);
                            if (addressBean != null) {
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setType("choose_area");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("choose_area", addressBean);
                                messageEvent.setBundle(bundle);
                                EventBus.getDefault().post(messageEvent);
                            }
                        }
                    });
                }
            };
            recycler.setAdapter(addressBeanBaseAdapter);
        } else {
            addressBeanBaseAdapter.update(addressList);
        }
    }

    private void addAddressCollection(int position, int status, View view) {
        Log.d(TAG, "addCommonAddressCollection: position= " + position);
        // Sends the AddressBean at this position in the current list, so the position must still
        // index nearlyAddressList when clicked.
        addAddressModel.addCollection(nearlyAddressList.get(position), new NetworkCallBack<String>() {
            @Override
            public void onSucess(String s) {
                ToastUtils.showShortToast(s);
                // The star's selection changes only after the server accepts.
                view.setSelected(status != 0);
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
        // The model is released and nulled with the view; onCreateView builds a fresh one.
        addAddressModel.onDestory();
        addAddressModel = null;
        // A recreated view registers again and gets a new adapter for its new list.
        EventBus.getDefault().unregister(this);
        addressBeanBaseAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here rather than in onDestroyView, so a query started for one view may still
        // complete into a later view.
        NearlyAddressUtils.getInstance().cancelQuery();
        cancelInputManager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
    }


    /**
     * Reads the manager's private mCurRootView field by reflection and clears it only when its
     * view belongs to this activity, so the manager stops holding that view. If the field does not
     * exist, the exception is printed and nothing changes.
     */
    private void cancelInputManager() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            Field f_cur_root_view = InputMethodManager.class.getDeclaredField("mCurRootView");
            f_cur_root_view.setAccessible(true);
            View mCurRootView = (View) f_cur_root_view.get(imm);
            if (mCurRootView != null) {
                Context viewContext = mCurRootView.getContext();
                // An identity comparison, so a view from any other context is left alone.
                if (viewContext == getActivity()) {
                    f_cur_root_view.set(imm, null);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
