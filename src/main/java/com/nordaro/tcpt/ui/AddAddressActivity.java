/*
 * Address-picking screen that returns one AddressBean to its caller. The top half is a two-tab
 * pager of nearby and common address fragments. Typing in the search box clears the result list
 * and starts an asynchronous keyword POI search in the current city; its hits fill a RecyclerView
 * that replaces the introduction panel. Tapping a hit, or receiving a "choose_area" event, returns
 * that address with result code 10 and finishes. The city comes from preferences, falls back to a
 * default and follows "city_change" events, and onDestroy undoes the registrations made at
 * creation.
 */
package com.nordaro.tcpt.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.adapter.AddressAdapter;
import com.nordaro.tcpt.adapter.ViewPagerFragmentAdapter;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.fragment.CommonAddressFragment;
import com.nordaro.tcpt.fragment.NearAddressFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressActivity extends AppCompatActivity implements AddressAdapter.AddressOnItemClick, TextWatcher {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_address_cancel)
    TextView tvAddressCancel;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.et_address_input)
    EditText etAddAddress;
    @BindView(R.id.tv_address_city)
    TextView tvAddressCity;
    @BindView(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @BindView(R.id.fl_introduction)
    FrameLayout flIntroduction;
    FragmentPagerAdapter fragmentPagerAdapter;
    private static final String TAG = "AddAddressActivity";

    /**
     * Custom views for the two tabs; they replace the tabs TabLayout builds from the adapter.
     */
    View commonAddessView, nearlyAddressView;

    ArrayList<Fragment> fragmentArrayList;
    PoiSearch.Query query;
    String serachContent;
    PoiSearch mPoiSearch;

    /**
     * Hits for the current search text; the same list is handed to the adapter and indexed by
     * onItemClick, so list positions and rows line up.
     */
    ArrayList<AddressBean> addressBeanArrayList;
    ArrayList<AddressBean> commonAddressList;
    /**
     * City that bounds each POI search; a "city_change" event changes it without rerunning the
     * current search.
     */
    String mCityName;
    AddressAdapter addressAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Tracking the activity lets ActivityManagers close it along with the rest, such as on a
        // forced re-login; it is removed again in onDestroy.
        ActivityManagers.getInstance().addActivity(this);
        initView();

    }

    private void initView() {
        ButterKnife.bind(this);

        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new NearAddressFragment());
        fragmentArrayList.add(new CommonAddressFragment());
        // Registration comes after ButterKnife.bind because the subscriber is sticky: a stored
        // event is delivered during register, and its handler writes to tvAddressCity.
        EventBus.getDefault().register(this);
        nearlyAddressView = LayoutInflater.from(this).inflate(R.layout.nearly_address, null);
        commonAddessView = LayoutInflater.from(this).inflate(R.layout.common_address, null);


        // A limit of 1 keeps the other of the two pages alive, so neither fragment is rebuilt when
        // switching tabs.
        viewpager.setOffscreenPageLimit(1);
        fragmentPagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentArrayList);
        Log.d(TAG, "onCreate: count1= " + tablayout.getTabCount());
        Log.d(TAG, "onCreate: count2= " + tablayout.getTabCount());
        // setupWithViewPager ties tab taps to page swipes. The tabs it creates from the adapter
        // are then removed and replaced by the two custom-view tabs, added in the same order as
        // fragmentArrayList so tab 0 still shows the nearby page.
        tablayout.setupWithViewPager(viewpager);
        viewpager.setAdapter(fragmentPagerAdapter);
        tablayout.removeAllTabs();
        tablayout.addTab(tablayout.newTab().setCustomView(nearlyAddressView));
        tablayout.addTab(tablayout.newTab().setCustomView(commonAddessView));
        // 107 px of margin on each side of every tab narrows the span the indicator covers.
        setTablayoutIndicatorWidth(tablayout, 107, 107);

        mCityName = SharePreferenceUtils.getString("cityName");
        // With no stored city, searches are limited to the built-in default city.
        if (TextUtils.isEmpty(mCityName)) {
            mCityName = "淮北市";
        }
        tvAddressCity.setText(mCityName);
        addressBeanArrayList = new ArrayList<>();
        rvRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Every text change goes through onTextChanged, which starts the search.
        etAddAddress.addTextChangedListener(this);

    }

    private void doSearchQuery() {
        // Each keystroke starts a new asynchronous search; earlier ones are not cancelled, so a
        // result is listed only while its search is the latest one and the box is not empty.
        query = new PoiSearch.Query(serachContent, null, mCityName);
        final PoiSearch.Query thisQuery = query;
        // Each query gets a fresh PoiSearch with its own listener, which holds its own thisQuery.
        mPoiSearch = new PoiSearch(this, query);
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // poiResult is null on failure (a non-success code in i); nothing is listed then.
                if (thisQuery != query || TextUtils.isEmpty(serachContent) || i != 1000 || poiResult == null) {
                    return;
                }
                Log.d(TAG, "onPoiSearched: poiResult= " + poiResult.getPois());
                ArrayList<PoiItem> poiItems = poiResult.getPois();
                // Hits are appended to a list that onTextChanged already cleared, so it holds only
                // the latest search's hits. For example, typing "ab" quickly starts searches for
                // "a" and "ab"; if the "a" reply arrives last, the check above drops it.
                for (PoiItem items : poiItems) {
                    Log.d(TAG, "onPoiSearched: name= " + items.getCityName() + " snap= " + items.getSnippet() + "  title= " + items.getTitle() +
                            " adname= " + items.getAdName() + " proviceCode= " + items.getProvinceCode() + " " + items.getProvinceName() + " city= " + items.getCityName() + "  " + items.getCityCode() +
                            "  adCode= " + items.getAdCode() + "  " + items.getAdName());

                    AddressBean addressBean = new AddressBean();
                    addressBean.setAddress(items.getTitle());
                    addressBean.setDetailAddress(items.getSnippet());
                    // getLatLonPoint() can be null for some POIs; such a hit has no place to send to
                    // and is left out.
                    if (items.getLatLonPoint() == null) {
                        continue;
                    }
                    addressBean.setLatitude(items.getLatLonPoint().getLatitude());
                    addressBean.setLongitude(items.getLatLonPoint().getLongitude());
                    Log.d(TAG, "onPoiSearched: provicedCode11= " + items.getProvinceCode());
                    addressBean.setProviceId(items.getProvinceCode());
                    Log.d(TAG, "onPoiSearched: provicedCode22= " + addressBean.getProviceId());
                    addressBean.setArea(items.getAdCode());
                    addressBeanArrayList.add(addressBean);
                    // The list replaces the introduction panel once at least one hit has been
                    // added.
                    if (addressBeanArrayList.size() > 0) {
                        flIntroduction.setVisibility(View.GONE);
                        rvRecycler.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter is created with the first results and reused afterwards, so the
                // click listener is attached only once.
                if (addressAdapter == null) {
                    addressAdapter = new AddressAdapter(AddAddressActivity.this, addressBeanArrayList);
                    rvRecycler.setAdapter(addressAdapter);
                    addressAdapter.setAddressOnItemClick(AddAddressActivity.this);
                } else {
                    addressAdapter.update(addressBeanArrayList);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });

        mPoiSearch.searchPOIAsyn();
    }


    @Override
    public void onItemClick(View view, int position) {
        Log.d(TAG, "onItemClick: code= " + addressBeanArrayList.get(position).getProviceId());
        selectAddressAndGoToBack(addressBeanArrayList.get(position));
    }

    private void selectAddressAndGoToBack(AddressBean addressBean) {
        if (addressBean != null) {
            Intent intent = new Intent();
            intent.putExtra("address", addressBean);
            // The caller receives the address under the "address" extra with result code 10;
            // setResult must come before finish for the result to be delivered.
            setResult(10, intent);
            finish();
        }
    }

    @OnClick({R.id.tv_address_cancel, R.id.tv_address_city})
    public void onViewCliked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_cancel:
                finish();
                break;
            case R.id.tv_address_city:
                Intent intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "http://app.citydelivery.example/index/index/city");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These undo the registrations from onCreate and initView, so neither EventBus nor the
        // tracked-activity list keeps this destroyed screen.
        EventBus.getDefault().unregister(this);
        ActivityManagers.getInstance().removeActivity(this);
        etAddAddress.removeTextChangedListener(this);
        cancelInputManager();
    }

    /**
     * Clears InputMethodManager's private mCurRootView when it still points into this activity, so
     * the system input service does not keep the destroyed screen reachable. The field is read by
     * reflection; where it does not exist, the exception is logged and nothing changes.
     */
    private void cancelInputManager() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        try {
            Field mmCurRootViewField = InputMethodManager.class.getDeclaredField("mCurRootView");
            mmCurRootViewField.setAccessible(true);
            View mmCurRootView = (View) mmCurRootViewField.get(imm);
            if (mmCurRootView != null) {
                Context context = mmCurRootView.getContext();
                if (context == this) {
                    mmCurRootViewField.set(imm, null);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky, so an event posted before this screen registered is still delivered at registration;
     * it is handled on the main thread because it changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String type = messageEvent.getType();
        Log.d(TAG, "onMessageEvent: type= " + type);
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("city_change")) {
                // The message carries the new city name; later searches use it, but results
                // already shown are not refreshed.
                mCityName = messageEvent.getMessage();
                tvAddressCity.setText(mCityName);
            } else if (type.equals("choose_area")) {
                Log.d(TAG, "onMessageEvent: CHOOSE_AREA");
                Bundle bundle = messageEvent.getBundle();
                if (bundle != null) {
                    // An area chosen elsewhere comes back as a parcelable under "choose_area" and
                    // is returned just like a tapped search hit.
                    AddressBean addressBean = bundle.getParcelable("choose_area");
                    Log.d(TAG, "onMessageEvent: addressBean= " + addressBean);
                    if (addressBean != null) {
                        selectAddressAndGoToBack(addressBean);
                    }
                }
            }

        }
    }

    /**
     * Reaches TabLayout's private tab strip by reflection and gives each tab view left and right
     * margins in pixels, which also shrinks the indicator drawn under it. With 107 and 107, each
     * tab's view sits 107 px in from each side of its slot. The strip also gets 20 px of bottom
     * padding. If the field is missing or a cast fails, the exception is logged and the tabs keep
     * their default look.
     */
    public void setTablayoutIndicatorWidth(final TabLayout tablayout, final int left, final int right) {
        Class c = tablayout.getClass();
        try {
            Field f = c.getDeclaredField("mTabStrip");
            f.setAccessible(true);
            final LinearLayout ll = (LinearLayout) f.get(tablayout);
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) ll.getLayoutParams();
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ll.setPadding(0, 0, 0, 20);
            Log.d(TAG, "setTablayoutIndicatorWidth: margin= " + param.bottomMargin + " padding= " + ll.getPaddingBottom());

            for (int i = 0; i < ll.getChildCount(); i++) {
                View child = ll.getChildAt(i);
                child.setPadding(0, 0, 0, 0);

                LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                childParams.leftMargin = left;
                childParams.rightMargin = right;
                Log.d(TAG, "setTablayoutIndicatorWidth: paddingBottom= " + child.getPaddingBottom() + " margin= " + childParams.bottomMargin);
                int bottomMargin = child.getPaddingBottom();
                Log.d(TAG, "setTablayoutIndicatorWidth: left= " + left + " right= " + right);

                child.setLayoutParams(childParams);
                child.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Log.d(TAG, "setTablayoutIndicatorWidth: error= " + e.toString());

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "setTablayoutIndicatorWidth: error2= " + e.toString());

        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is stored before searching so a pending search callback can compare against it.
        serachContent = String.valueOf(s);
        Log.d(TAG, "onTextChanged: searchcoontent= " + serachContent);
        // Clearing on every change keeps results from different texts from mixing.
        addressBeanArrayList.clear();
        if (!TextUtils.isEmpty(serachContent)) {
            flIntroduction.setVisibility(View.GONE);
            rvRecycler.setVisibility(View.VISIBLE);
            Log.d(TAG, "onTextChanged: not empty");
            doSearchQuery();
        } else {
            // With an empty box the introduction panel comes back and any existing adapter is
            // emptied.
            Log.d(TAG, "onTextChanged: empty");
            flIntroduction.setVisibility(View.VISIBLE);
            rvRecycler.setVisibility(View.GONE);
            addressBeanArrayList.clear();
            if (addressAdapter != null) {
                addressAdapter.update(addressBeanArrayList);
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
