/*
 * Builds the order form for a buy-and-deliver errand and submits it. The user fills in a buy
 * address, a receiver address and contact, a goods category, goods price, tip, collected amount
 * and send time. Three combined text streams react to field edits. The first measures the distance
 * between the two addresses and asks HelpdoPresenter for a distance price. The second re-sums the
 * total from the price fields. The third validates the form and stores the result in isFullRight.
 * The pay button checks these shared flags and then fills one TaskOrderBean for the presenter,
 * whose callbacks (getOrderId, goToPayMoney and the pay methods) carry the flow on to payment.
 */
package com.nordaro.tcpt.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.LatLonPoint;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.nordaro.tcpt.PayType;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.DialogShow;
import com.nordaro.tcpt.Utils.DistanceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.adapter.GoodsItemsAdapter;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.bean.ContactBean;
import com.nordaro.tcpt.bean.GetAddressBean;
import com.nordaro.tcpt.bean.GoodsItemsEntry;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.OrderIdEntry;
import com.nordaro.tcpt.bean.PayEntry;
import com.nordaro.tcpt.bean.PriceEntry;
import com.nordaro.tcpt.bean.TaskOrderBean;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.callback.OnGoodsItemSelect;
import com.nordaro.tcpt.callback.OnSelected;
import com.nordaro.tcpt.callback.onRquest;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.retrofit.RetrofitUtils;
import com.nordaro.tcpt.retrofit.RetryWhenTimer;
import com.nordaro.tcpt.ui.AddAddressActivity;
import com.nordaro.tcpt.ui.DetailCostActivity;
import com.nordaro.tcpt.ui.HelpDoActivity;
import com.nordaro.tcpt.ui.HelpdoConstract;
import com.nordaro.tcpt.ui.HelpdoPresenter;
import com.nordaro.tcpt.ui.MlBaseWebViewActivity;
import com.nordaro.tcpt.view.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view that HelpdoPresenter calls back with goods items, prices, order ids and pay
 * responses, and as the listener the goods adapter notifies when an item is tapped.
 */
public class HelpBuyFragment extends HelpDoBaseFragment implements HelpdoConstract.HelpdoView, OnGoodsItemSelect {
    private static final String TAG = "HelpBuyFragment";
    @BindView(R.id.bt_detail_cost)
    Button btDetailCost;
    @BindView(R.id.scrollview_items)
    HorizontalScrollView scrollviewItems;
    @BindView(R.id.tv_buy_address)
    TextView tvFromAddress;
    @BindView(R.id.tv_receiver_address)
    TextView tvToAddress;
    @BindView(R.id.tv_use_notice)
    TextView tvUseNotice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.et_detail_lou_pai)
    EditText etDetailLouPai;
    @BindView(R.id.et_buy_detail_lou_pai)
    EditText etBuyDetailLouPai;
    @BindView(R.id.tv_common_bring_address)
    TextView tvCommonBringAddress;
    @BindView(R.id.rv_goods_items)
    RecyclerView rvGoodsItems;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private OrderIdEntry orderIdEntry;
    @BindView(R.id.tv_bring)
    TextView tvBring;
    @BindView(R.id.tv_time_detail)
    TextView tvTimeDetail;
    @BindView(R.id.et_goods_tips)
    EditText etTips;
    @BindView(R.id.et_daishou_price)
    EditText etDaiPrice;
    @BindView(R.id.rl_goods_price)
    RelativeLayout rlGoodsPrice;
    @BindView(R.id.et_beizhu_info)
    EditText etBeizhuInfo;
    @BindView(R.id.rl_send_time)
    RelativeLayout rlSendTime;
    @BindView(R.id.iv_select_time)
    ImageView ivSelectTime;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.et_goods_price)
    EditText etGoodsPrice;
    @BindView(R.id.rl_goods_tip)
    RelativeLayout rlGoodstip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_bring_name)
    ClearEditText etBringName;
    @BindView(R.id.tv_bring_number)
    TextView tvBringNumber;
    @BindView(R.id.et_bring_number)
    ClearEditText etBringNumber;
    @BindView(R.id.iv_bring_contacts)
    ImageView ivBringContacts;
    @BindView(R.id.send_items)
    LinearLayout sendItems;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_beizhu_title)
    TextView tvBeizhuTitle;
    @BindView(R.id.tv_send_time_title)
    TextView tvSendTimeTitle;
    @BindView(R.id.ll_buy_address)
    RelativeLayout llBuyAddress;
    Unbinder unbinder;


    private String selectPayType = PayType.wechat.name();

    GoodsItemsAdapter goodsItemsAdapter;

    ArrayList<GoodsItemsEntry> goodsItemsEntriesList;

    LinearLayoutManager linearLayoutManager;
    /**
     * Index of the currently selected goods item, or -1 before any selection; setItemSelected
     * clears the entry at this index before it marks a new one.
     */
    int prePosition = -1;
    /**
     * Send time passed to the order; it stays "0" until the time picker returns a value converted
     * by getDetailTime.
     */
    String selectTime = "0";
    /**
     * Id of the selected goods category, written by setItemSelected and required to be at least 0
     * before an order is uploaded.
     */
    int goodsId;
    Observable<CharSequence> mReceiverAddress;
    Observable<CharSequence> mBuyAddress;
    Observable<CharSequence> mReceiverNumber;
    Observable<CharSequence> mReceiverName;
    Observable<CharSequence> mGoodsPrice;
    Observable<CharSequence> mGoodsTip;
    Observable<CharSequence> mDaiPrice;


    /**
     * Stays empty until getOrderId stores the task id returned for a submitted order; later
     * uploads and goToPayMoney both use it.
     */
    private String orderId = "";
    /**
     * These start as empty beans; updateUIFromBaseFragment replaces them, and the distance stream
     * reads their coordinates whenever an address text changes.
     */
    AddressBean addressFrom = new AddressBean();
    AddressBean addressTo = new AddressBean();
    HelpdoPresenter helpdoPresenter;
    /**
     * Distance string from DistanceUtils; it stays null until the first successful calculation and
     * is parsed as a double in both the distance callback and the pay handler.
     */
    String km;
    PriceEntry priceEntry;
    TaskOrderBean taskOrderBean;
    /**
     * The four parts of the displayed total; each parsed field falls back to 0 when blank, and
     * distancePrice is set only by showPrice.
     */
    float distancePrice;
    float goodsPrice;
    float tipPrice;
    float daishouPrice;
    /**
     * Message for the first failed check in the validation stream; the pay button shows it when
     * isFullRight is false, and it is null before any check has failed.
     */
    String toastTips;
    boolean isReceiverAddress;
    boolean isBuyAddress;
    boolean isFull;
    boolean isGetPrice;
    boolean isInPutPrice;
    boolean isReceiverName;
    boolean isReceiverNumber;
    /**
     * Latest result of the validation stream; the pay button refuses to upload while it is false.
     */
    boolean isFullRight;

    public HelpBuyFragment() {
        // The presenter is built with this fragment as its view, so its results come back through
        // the HelpdoView methods below.
        helpdoPresenter = new HelpdoPresenter(this);
    }

    ContactBean contactBeanReceiver;

    @Override
    protected void initData() {
        // One bean is reused for every upload and is also handed to the pay dialog in getOrderId.
        taskOrderBean = new TaskOrderBean();

    }

    Unbinder unbinder1;

    @Override
    protected void initView(View view) {
        // Registration is undone in onDestroy; EventBus would reject this object without the
        // @Subscribe method below.
        EventBus.getDefault().register(this);
        // Streams are set up before the saved address is loaded, so text written by getAddress
        // already reaches the validation and distance streams.
        initRxEvent();
        rlGoodstip.setVisibility(View.GONE);
        // The goods list arrives asynchronously through showGoodsItem, which then selects the
        // first entry.
        helpdoPresenter.queryGoodsItems(HelpDoActivity.BUY);
        getAddress();
        tvTotalMoney.setText("0.00");
    }

    /**
     * Prefills the receiver side (address text, mobile, detail and the addressTo bean) from the
     * address the server returns for the buy order type.
     */
    private void getAddress() {

        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getAddress(HelpDoActivity.BUY), new RequestObserver<GetAddressBean>() {
            @Override
            public void saveDisponse(Disposable d) {

            }

            @Override
            public void onSucess(UserResultEntry<GetAddressBean> getAddressBeanUserResultEntry) {
                // A response without data leaves the form unchanged.
                if (getAddressBeanUserResultEntry.getData() != null) {
                    try {
                        GetAddressBean updateBean = getAddressBeanUserResultEntry.getData();
                        tvToAddress.setText(updateBean.getAddress());
                        etBringNumber.setText(updateBean.getMobile());
                        etDetailLouPai.setText(updateBean.getAddressDetail());
                        addressTo.setAddress(updateBean.getAddress());
                        addressTo.setDetailAddress(updateBean.getAddressDetail());
                        addressTo.setLatitude(updateBean.getLat());
                        addressTo.setLongitude(updateBean.getLng());
                        addressTo.setProviceId(updateBean.getProvinceId());
                        addressTo.setMobile(updateBean.getMobile());
                        addressTo.setArea(updateBean.getAreaId());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                Log.d("RequestObserver", "onFailed: msg= " + msg);
            }
        });
    }

    private void initRxEvent() {
        mReceiverAddress = RxTextView.textChanges(tvToAddress);
        mBuyAddress = RxTextView.textChanges(tvFromAddress);
        mReceiverNumber = RxTextView.textChanges(etBringNumber);
        mReceiverName = RxTextView.textChanges(etBringName);
        mGoodsPrice = RxTextView.textChanges(etGoodsPrice);
        mGoodsTip = RxTextView.textChanges(etTips);
        mDaiPrice = RxTextView.textChanges(etDaiPrice);


        // RxTextView emits each view's current text on subscription and then on every change, so
        // this runs once at setup and again whenever either address text changes; its "money"
        // result is discarded.
        Observable.combineLatest(mReceiverAddress, mBuyAddress, new BiFunction<CharSequence, CharSequence, String>() {
            @Override
            public String apply(CharSequence receiverAddress, CharSequence buyAddress) throws Exception {

                Log.d(TAG, "apply: zip zip charSequence= " + receiverAddress.toString() + " 2= " + buyAddress.toString());
                // The cost-detail button is hidden on every address change and shown again only
                // when showPrice receives a new distance price.
                btDetailCost.setVisibility(View.GONE);
                // Without both addresses there is nothing to measure, so no distance request is
                // made.
                if (receiverAddress.length() <= 0 || buyAddress.length() <= 0)
                    return "money";
                DistanceUtils.getInstance().calculateDisatance(mActivity, new LatLonPoint(addressFrom.getLatitude(), addressFrom.getLongitude()), new LatLonPoint(addressTo.getLatitude(), addressTo.getLongitude()), 1, new onRquest<String>() {
                    @Override
                    public void onSucess(String s) {
                        Log.d(TAG, "onSucess: 0= " + s);
                        km = s;
                        Log.d(TAG, "onSucess: values= " + Double.valueOf(km));
                        // Distances of 40 km or more are rejected by clearing both address texts;
                        // that re-enters this stream with empty text, which returns before
                        // measuring again. For example, "41.2" clears both fields, while "12.3"
                        // leads to queryPrice(BUY, "12.3", 0, 0).
                        if (Double.valueOf(km) >= 40) {
                            ToastUtils.showShortToast("起点与终点距离不能超过40公里");
                            tvFromAddress.setText("");
                            tvToAddress.setText("");
                        } else {
                            helpdoPresenter.queryPrice(HelpDoActivity.BUY, km, 0, 0);

                        }


                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure km keeps its previous value and no new price is requested.
                        ToastUtils.showShortToast("请检查当前网络");

                    }
                });
                return "money";
            }
        }).subscribe();


        // mDaiPrice is passed twice only to fill the four-argument combiner, and the fourth value
        // is ignored; any edit to goods price, tip or collected amount recomputes the total.
        Observable.combineLatest(mGoodsPrice, mGoodsTip, mDaiPrice, mDaiPrice,
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {

                    @Override
                    public Boolean apply(CharSequence goods, CharSequence tip, CharSequence daishou, CharSequence daishouAgain) throws Exception {
/////////////处理商品价格
                        if (goods.length() > 0 && !TextUtils.equals(goods, ".")) {
                            // Blank text or a lone "." counts as 0, so a user who has just typed
                            // the decimal point does not trigger a parse of "."; any other text is
                            // parsed with Float.parseFloat.
                            Log.d(TAG, "apply:1111 " + Float.parseFloat(goods.toString()));
                            goodsPrice = Float.parseFloat(goods.toString());
                        } else {
                            goodsPrice = 0.0f;
                        }
                        if (tip.length() > 0 && !TextUtils.equals(tip, ".")) {
                            Log.d(TAG, "apply:1111 " + Float.parseFloat(tip.toString()));

                            tipPrice = Float.parseFloat(tip.toString());
                        } else {
                            tipPrice = 0.0f;
                        }
                        if (daishou.length() > 0 && !TextUtils.equals(daishou, ".")) {
                            Log.d(TAG, "apply:1111 " + Float.parseFloat(daishou.toString()));
                            daishouPrice = Float.parseFloat(daishou.toString());

                        } else {
                            daishouPrice = 0.0f;
                        }
                        countTotalMoney();
                        return true;
                    }
                })
                .subscribe();

        //处理收货电话/ 姓名/ 地址/ 购买地址/ 商品价格

        Observable.combineLatest(mReceiverNumber, mReceiverName, mReceiverAddress, mBuyAddress, mGoodsPrice,
                new Function5<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    // Checks run in this order: phone, name, receiver address, buy address, goods
                    // price. The first failure records its message in toastTips and returns false,
                    // so the pay toast names only that first problem.
                    @Override
                    public Boolean apply(CharSequence receiverNumber, CharSequence receiverName, CharSequence receiverAddress, CharSequence buyAddress, CharSequence goodsPrice) throws Exception {
                        // Eleven characters is the only length tested as a phone number; any other
                        // length passes only while the field shows a picked contact's mobile number.
                        if (receiverNumber.length() == 11) {
                            // An 11-character number that fails the phone check does not return
                            // here; it fails only at the final combined check, which leaves
                            // toastTips unchanged.
                            isReceiverNumber = Utils.isVaildPhoneNumber(receiverNumber.toString());
                            if (isReceiverAddress) {
                                // isReceiverAddress still holds the previous emission's result
                                // here; when it is true, a typed 11-digit number replaces any
                                // picked contact with a bean holding only that mobile.
                                contactBeanReceiver = new ContactBean();
                                contactBeanReceiver.setMobile(etBringNumber.getText().toString());
                            }
                            Log.d(TAG, "apply: number");
                        } else {
                            // The text must match exactly the "mobile  (name)" string, with two
                            // spaces, that updateContact writes for a picked contact; changing
                            // either format breaks this check.
                            if ((contactBeanReceiver != null) && (!TextUtils.isEmpty(contactBeanReceiver.getMobile()))
                                    && receiverNumber.toString().equals(contactBeanReceiver.getMobile() + "  (" + contactBeanReceiver.getUserName() + ")")) {
                                isReceiverNumber = true;

                            } else {
                                isReceiverNumber = false;
                                toastTips = "请输入正确手机号";
                                return false;
                            }
                        }


                        if (receiverName.length() > 0) {

                            isReceiverName = true;
                        } else {
                            isReceiverName = false;
                            toastTips = "请输入正确收货人姓名";
                            return false;
                        }

                        if (receiverAddress.length() > 0) {

                            isReceiverAddress = true;
                        } else {
                            isReceiverAddress = false;
                            toastTips = "请输入正确收货地址";
                            return false;
                        }

                        if (buyAddress.length() > 0) {

                            isBuyAddress = true;
                        } else {
                            isBuyAddress = false;
                            toastTips = "请输入正确购买地址";
                            return false;
                        }

                        if (goodsPrice.length() > 0) {

                            isInPutPrice = true;
                        } else {
                            isInPutPrice = false;
                            toastTips = "请输入商品价格";
                            return false;
                        }


                        // The goods-price flag is not needed here because an empty price has
                        // already returned false above.
                        if (isReceiverNumber && isReceiverName && isBuyAddress && isReceiverAddress) {
                            return true;
                        }

                        return false;
                    }

                }).subscribe(new Consumer<Boolean>() {
            // The stored flag is read by the pay button, so it always reflects the last edit to
            // any of the five fields.
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // This result reflects phone, name, both addresses and goods price.
                isFullRight = aBoolean;
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_buy;
    }


    /**
     * Receives the result of an address picker and routes it by request code to the receiver side
     * or the buy side; the bean fields are copied into the form views.
     */
    @Override
    public void updateUIFromBaseFragment(int requestCode, AddressBean addressBean) {
        Log.d(TAG, "updateUIFromBaseFragment: type= " + requestCode + " address= " + addressBean.toString());
        try {
            if (requestCode == HelpDoActivity.RECEIVE_ADDRESS) {
                // The bean is assigned before the text is set because setText emits synchronously
                // into the distance stream, which reads these coordinates at that moment.
                addressTo = addressBean;
                tvToAddress.setTextColor(Color.BLACK);
                tvToAddress.setText(addressTo.getAddress());
                etDetailLouPai.setText(addressTo.getDetailAddress());
            } else if (requestCode == HelpDoActivity.BUY_ADDRESS) {
                // The same ordering applies here: addressFrom must hold the new coordinates before
                // tvFromAddress changes.
                addressFrom = addressBean;
                tvFromAddress.setText(addressFrom.getAddress());
                etBuyDetailLouPai.setText(addressFrom.getDetailAddress());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tv_pay, R.id.tv_buy_address, R.id.rl_send_time, R.id.bt_detail_cost, R.id.iv_back,
            R.id.iv_bring_contacts, R.id.tv_use_notice, R.id.tv_common_bring_address, R.id.tv_bring})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Upload needs a valid form, a distance price already received (isGetPrice), a
            // selected goods id and a positive distance; a missing price is reported to the user
            // as a network problem.
            case R.id.tv_pay:
                if (isFullRight) {
                    if (isGetPrice && goodsId >= 0) {
                        // km cannot be null here, because isGetPrice is set only through
                        // showPrice, which follows a price query made after km was stored.
                        if ((Double.valueOf(km) <= 0)) {
                            ToastUtils.showShortToast("起止距离太近");
                        } else {
                            uploadOrder();
                        }

                    } else {
                        ToastUtils.showShortToast("请检查当前网络");

                    }
                } else {
                    ToastUtils.showShortToast(toastTips);
                }


                break;

            case R.id.bt_detail_cost:
                Intent intent = new Intent(mActivity, DetailCostActivity.class);
                Log.d(TAG, "onViewClicked: addressFrom.getLatitude()= " + addressFrom.getLatitude());
                // Passes the displayed total, both addresses, the last PriceEntry and the raw
                // goods and tip texts for the breakdown screen.
                goToWatchDetailPay(tvTotalMoney.getText().toString(), addressFrom, addressTo,
                        priceEntry, etGoodsPrice.getText().toString(), etTips.getText().toString(), null, HelpDoActivity.BUY);

                break;
            case R.id.tv_buy_address:
                startActivityForResult(new Intent(mActivity, AddAddressActivity.class), HelpDoActivity.BUY_ADDRESS);
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_bring_contacts:
                // Opens the system phone picker; its result comes back through the base fragment
                // into updateContact with RECEIVE_NUMBER.
                Intent it = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                it.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(it, HelpDoActivity.RECEIVE_NUMBER);
                break;
            case R.id.tv_use_notice:
                Intent intentFor = new Intent(mActivity, MlBaseWebViewActivity.class);
                String url = "http://app.delivery.example/index/ucenter/know";
                intentFor.putExtra("url", url);
                mActivity.startActivity(intentFor);
                break;

            // The picker returns day, hour and minute strings; the display and the stored
            // selectTime are updated together.
            case R.id.rl_send_time:
                openTimeSelect(new OnSelected() {
                    @Override
                    public void onSucess(String days, String hour, String minutes) {

                        // When the hour text marks an immediate send, that text is shown alone in
                        // black instead of a day/hour/minute string.
                        if (hour.contains("立即")) {
                            tvTimeDetail.setTextColor(Color.BLACK);
                            tvTimeDetail.setText(hour);
                        } else {
                            tvTimeDetail.setText(days + " " + hour + ":" + minutes);
                        }
                        selectTime = getDetailTime(days, hour, minutes);
                        Log.d(TAG, "onSucess: days= " + days + " hour= " + hour + " minutes= " + minutes + " getTimes= " + getDetailTime(days, hour, minutes));
                    }

                });
                break;
        }
    }

    /**
     * Copies the form and the derived values into the shared TaskOrderBean and hands it to the
     * presenter; its reply arrives in getOrderId.
     */
    private void uploadOrder() {
        // After a first upload has returned an id, every later upload carries that id as the task
        // id.
        if (!TextUtils.isEmpty(orderId)) {
            taskOrderBean.setTaskId(orderId);
        }
        taskOrderBean.setFromAddress(addressFrom.getAddress());
        taskOrderBean.setFromLat(addressFrom.getLatitude() + "");
        taskOrderBean.setGoodsId(goodsId);
        taskOrderBean.setKm(km);
        taskOrderBean.setFromLng(addressFrom.getLongitude() + "");
        // The goods price is set only when the field has text.
        if (!TextUtils.isEmpty(etGoodsPrice.getText().toString())) {
            taskOrderBean.setGoodsPrice(etGoodsPrice.getText().toString());
        }

        taskOrderBean.setTime(selectTime);
        taskOrderBean.setToAddress(addressTo.getAddress());
        // A picked contact shows as "mobile  (name)"; its mobile is what is sent.
        taskOrderBean.setToAddressMobile(etBringNumber.length() == 11 ? etBringNumber.getText().toString() : contactBeanReceiver.getMobile());

        taskOrderBean.setToLat(addressTo.getLatitude() + "");
        taskOrderBean.setToLng(addressTo.getLongitude() + "");
        taskOrderBean.setTip(etTips.getText().toString());
        taskOrderBean.setTypeId(HelpDoActivity.BUY);
        // The province comes from the buy address while the area comes from the receiver address.
        taskOrderBean.setProviceId(addressFrom.getProviceId());
        taskOrderBean.setAreaId(addressTo.getArea());
        taskOrderBean.setServe(0);
        taskOrderBean.setDaishouMoney(etDaiPrice.getText().toString());
        taskOrderBean.setFromAddressDetail(etBuyDetailLouPai.getText().toString());
        taskOrderBean.setToAddressDetail(etDetailLouPai.getText().toString());
        taskOrderBean.setToAddressName(etBringName.getText().toString());
        taskOrderBean.setDesc(etBeizhuInfo.getText().toString());
        // The total sent is the displayed text produced by countTotalMoney, not a recomputed
        // number.
        taskOrderBean.setOrderTotalMoney(tvTotalMoney.getText().toString());
        Log.d(TAG, "uploadOrder: taskOrderBean= " + taskOrderBean.toString());
        helpdoPresenter.uploadOrderInfo(taskOrderBean);

    }


    @Override
    public void setPresenter(Object helpdoPresenter) {

    }

    /**
     * Called by the presenter after queryPrice; the price string is parsed as a float, marks the
     * price as received for the pay check, and the total and cost-detail button are refreshed.
     */
    @Override
    public void showPrice(PriceEntry price) {
        priceEntry = price;
        String pricee = price.getPrice();
        distancePrice = Float.parseFloat(pricee);
        isGetPrice = true;
        Log.d(TAG, "showPrice: price= " + pricee);
        countTotalMoney();
        btDetailCost.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the distance, goods, collected and tip amounts; skipping zeros changes nothing in the
     * sum. For example, a distance price of 8, goods 12.5, tip 3 and an empty collected field give
     * 23.5.
     */
    private void countTotalMoney() {
        float totoalMoney = 0.0f;
        if (distancePrice != 0.0f) {
            totoalMoney += distancePrice;
            Log.d(TAG, "countTotalMoney: distancePrice= " + distancePrice + " totoalMoney= " + totoalMoney);
        }

        if (goodsPrice != 0.0f) {
            totoalMoney += goodsPrice;
            Log.d(TAG, "countTotalMoney: goodsPrice= " + goodsPrice + " goodsPrice= " + goodsPrice);
        }
        if (daishouPrice != 0.0f) {
            totoalMoney += daishouPrice;
            Log.d(TAG, "countTotalMoney: daishouPrice= " + daishouPrice + " daishouPrice= " + daishouPrice);

        }
        if (tipPrice != 0.0f) {
            Log.d(TAG, "countTotalMoney: tipPrice= " + tipPrice);
            totoalMoney += tipPrice;
        }
        Log.d(TAG, "countTotalMoney: totalMonet= " + totoalMoney);
        // Shown with two decimals; this text is later sent as the order total.
        tvTotalMoney.setText(Utils.floatToString(totoalMoney));

    }

    @Override
    public void getOrderId(OrderIdEntry id) {
        orderId = id.getTaskId();
        Log.d(TAG, "getOrderId: orderId= " + orderId);
        orderIdEntry = id;
        // The pay dialog is shown through the host activity, so this fragment must be hosted by
        // HelpDoActivity.
        if (orderId != null) {
            ((HelpDoActivity) mActivity).showPayDialog(id, taskOrderBean);
        }
    }

    /**
     * Pays the order id stored by getOrderId with the method chosen in the dialog, so it depends
     * on that call having run first.
     */
    @Override
    public void goToPayMoney(String method) {
        Log.d(TAG, "goToPayMoney: method= " + method);
        helpdoPresenter.dopay(orderId, method);
    }

    /**
     * Writes the picked contact as "mobile  (name)"; the validation stream accepts that
     * non-11-character text only while it matches contactBeanReceiver.
     */
    @Override
    public void updateContact(int requestCode, ContactBean contactBean) {
        Log.d(TAG, "updateContact: entry= " + contactBean);
        if (contactBean != null) {
            if (requestCode == HelpDoActivity.RECEIVE_NUMBER) {
                contactBeanReceiver = contactBean;
            }
            etBringNumber.setText(contactBeanReceiver.getMobile() + "  (" + contactBeanReceiver.getUserName() + ")");
        }
    }

    @Override
    public void enterFindQS(String orderId) {

    }

    @Override
    public void showProgress() {
        DialogShow.createDialog(mActivity);
    }

    @Override
    public void cancelProgress() {
        DialogShow.cancel();
    }

    @Override
    public void goToWechatPay(PayEntry resp) {
        Log.d(TAG, "goToWechatPay: " + resp.toString());
        payWechat(resp);
    }

    @Override
    public void goToAccount() {
        payAccount();
    }

    @Override
    public void goToZhihubao(PayEntry payEntry) {
        super.payZhihubao(payEntry);
    }

    /**
     * The adapter and horizontal layout manager are created on the first call only; later calls
     * reuse them, and every call reselects position 0.
     */
    @Override
    public void showGoodsItem(ArrayList<GoodsItemsEntry> items) {
        goodsItemsEntriesList = items;
        Log.d(TAG, "showGoodsItem: ");
        if (goodsItemsEntriesList != null) {
            if (goodsItemsAdapter == null) {
                goodsItemsAdapter = new GoodsItemsAdapter(mActivity);
                goodsItemsAdapter.setGoodsItemSelect(this);
                linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
                rvGoodsItems.setLayoutManager(linearLayoutManager);
                rvGoodsItems.setAdapter(goodsItemsAdapter);
            }

            setItemSelected(0);

        }
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showShortToast(s);
    }

    @OnClick(R.id.ll_buy_address)
    public void onViewClicked() {
        Intent intentTo = new Intent(mActivity, AddAddressActivity.class);
        startActivityForResult(intentTo, HelpDoActivity.RECEIVE_ADDRESS);
    }

    /**
     * Unregisters from EventBus and cancels any pending distance calculation, so no callback can
     * arrive after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        DistanceUtils.getInstance().cancelCalculate();
        super.onDestroy();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
    }


    @Override
    public void onItemSelect(int position) {
        setItemSelected(position);
    }

    /**
     * Moves the selection flag from prePosition to position, records the goods id and pushes the
     * list to the adapter; an empty or null list leaves everything unchanged.
     */
    public void setItemSelected(int position) {
        if (goodsItemsEntriesList != null && goodsItemsEntriesList.size() > 0) {
            GoodsItemsEntry entry = goodsItemsEntriesList.get(position);
            entry.setSeleced(true);

            if (prePosition != -1) {
                GoodsItemsEntry preEntry = goodsItemsEntriesList.get(prePosition);
                preEntry.setSeleced(false);
                goodsItemsEntriesList.set(prePosition, preEntry);
            }
            // Setting the flag again after clearing the previous entry keeps a re-tapped item
            // selected: with prePosition 2 and position 2, the flag goes true, then false, then
            // true.
            GoodsItemsEntry selectedEntry = goodsItemsEntriesList.get(position);
            selectedEntry.setSeleced(true);
            goodsItemsEntriesList.set(position, selectedEntry);
            goodsId = selectedEntry.getId();
            goodsItemsAdapter.setData(goodsItemsEntriesList);
            prePosition = position;
            goodsItemsAdapter.setData(goodsItemsEntriesList);

        }
    }

    /**
     * Binds the annotated views onto the inflated layout; the binding is released in
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }


    /**
     * Runs the request on the io scheduler, retries it through RetryWhenTimer and delivers results
     * on the main thread, so the observer can update views directly.
     */
    public void addCompositionDisposeable(Observable observable, Observer disposableObserver) {

        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);

    }
}
