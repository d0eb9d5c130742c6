/*
 * Drives an order form for a queue or help errand. The form takes a contact number and name, an
 * address, a start time, a duration, a service fee and remarks, then submits the order and hands
 * it to payment. initView creates the presenter, sets the labels, and asks for goods items and
 * prices. It also wires RxBinding text streams that keep isFull, toastTips and the total up to
 * date, and loads the latest saved address. Presenter callbacks drive the rest: showGoodsItem
 * selects an item, which triggers queryPrice, then showPrice, then calculateAllCost. A pay tap
 * runs uploadOrder, then getOrderId, then the activity's pay dialog, then goToPayMoney, then
 * dopay, then one of the goToWechatPay, goToAccount or goToZhihubao callbacks. These steps share
 * the inherited addressPai, the price strings and the validation flags.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.DialogShow;
import com.nordaro.tcpt.Utils.TimeSelectorUtils2;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.adapter.CommonAdapter;
import com.nordaro.tcpt.adapter.CommonViewHolder;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.bean.ContactBean;
import com.nordaro.tcpt.bean.GetAddressBean;
import com.nordaro.tcpt.bean.GoodsItemsEntry;
import com.nordaro.tcpt.bean.OrderIdEntry;
import com.nordaro.tcpt.bean.PayEntry;
import com.nordaro.tcpt.bean.PriceEntry;
import com.nordaro.tcpt.bean.TaskOrderBean;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.callback.OnSelected;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.retrofit.RetrofitUtils;
import com.nordaro.tcpt.retrofit.RetryWhenTimer;
import com.nordaro.tcpt.ui.AddAddressActivity;
import com.nordaro.tcpt.ui.HelpDoActivity;
import com.nordaro.tcpt.ui.HelpdoConstract;
import com.nordaro.tcpt.ui.HelpdoPresenter;
import com.nordaro.tcpt.ui.MlBaseWebViewActivity;
import com.nordaro.tcpt.view.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the presenter's view and receives its callbacks. Clicks on the duration row come through
 * onClick; all other clicks come through the ButterKnife-bound onViewClicked.
 */
public class HelpPaiduiAndHelpFragment extends HelpDoBaseFragment implements HelpdoConstract.HelpdoView, View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.et_queue_number)
    ClearEditText etQueueNumber;
    @BindView(R.id.et_queue_name)
    ClearEditText etQueueName;
    @BindView(R.id.tv_queue_address)
    TextView tvQueueAddress;
    @BindView(R.id.iv_queue_contacts)
    ImageView ivQueueContacts;
    @BindView(R.id.et_detail_lou_pai_send)
    EditText etDetailLouPaiSend;
    @BindView(R.id.tv_common_queue_address)
    TextView tvCommonQueueAddress;
    @BindView(R.id.rv_goods_items)
    RecyclerView rvGoodsItems;
    @BindView(R.id.iv_paidui_time)
    ImageView ivPaiduiTime;
    @BindView(R.id.tv_paidui_time)
    TextView tvPaiduiTime;
    @BindView(R.id.rl_paidui_time)
    RelativeLayout rlPaiduiTime;
    @BindView(R.id.iv_paidui_long)
    ImageView ivPaiduiLong;
    @BindView(R.id.tv_paidui_long)
    TextView tvPaiduiLong;
    @BindView(R.id.rl_paidui_long)
    RelativeLayout rlPaiduiLong;
    @BindView(R.id.et_service_money)
    EditText etServiceMoney;
    @BindView(R.id.rl_service)
    LinearLayout rlServie;
    @BindView(R.id.et_beizhu_info)
    EditText etBeizhuInfo;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_use_notice)
    TextView tvUseNotice;
    @BindView(R.id.bt_detail_cost)
    Button btDetailCost;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_queue)
    TextView tvQueue;
    @BindView(R.id.tv_queue_number)
    TextView tvQueueNumber;
    @BindView(R.id.tv_paidui_time_title)
    TextView tvPaiduiTimeTitle;
    @BindView(R.id.tv_paidui_long_title)
    TextView tvPaiduiLongTitle;
    @BindView(R.id.tv_beizhu_title)
    TextView tvBeizhuTitle;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private static final String TAG = HelpPaiduiAndHelpFragment.class.getName();
    CommonAdapter<GoodsItemsEntry> commonAdapter;
    /**
     * Task id from the last getOrderId. uploadOrder copies it back into the request so a repeat
     * submit carries the same id, and goToPayMoney does nothing while it is null.
     */
    private String orderId;
    ArrayList<GoodsItemsEntry> goodsItemsEntryArrayList;
    HelpdoConstract.HelpdoPresenter helpdoPresenter;
    /**
     * Set together by showPrice; price is the server price text that calculateAllCost adds to
     * servicePrice.
     */
    PriceEntry priceEntry;
    String price;
    String servicePrice;
    /**
     * Becomes true after the first showPrice and is never reset. Until then a pay tap only shows a
     * toast.
     */
    boolean isGetPrice;


    private String method;
    int goodsId;
    /**
     * Keeps the default text, which contains "立即", until a start time is picked; uploadOrder maps
     * that text to "0". Otherwise it holds the getDetailTime result.
     */
    String selectTime = "立即前往";
    String selectTime1 = "立即前往";
    /**
     * Duration in minutes as a decimal string. It is parsed with Integer.parseInt for every price
     * query and rewritten by the duration picker, for example to "90" for 1 hour 30 minutes.
     */
    String selectDuration = "60";
    int typeId;

    TaskOrderBean taskOrderBean;
    private OrderIdEntry orderIdEntry;
    /**
     * Message for the first failing check in the latest validation pass. A pay tap shows it when
     * isFull is false.
     */
    String toastTips;
    /**
     * Contact picked from the phone book. It backs the number check and the submitted mobile
     * whenever the number field is not exactly 11 characters.
     */
    ContactBean contactBeanFrom;
    boolean isName;
    boolean isNumber;
    boolean isAddress;
    /**
     * Latest result of the combined validation stream; it gates payment in onViewClicked.
     */
    boolean isFull;

    /**
     * The typeId argument is not stored: the bundle always gets HelpDoActivity.PAI under "type",
     * and initView assigns typeId itself.
     */
    public static HelpPaiduiAndHelpFragment newInstance(int typeId) {
        HelpPaiduiAndHelpFragment fragment = new HelpPaiduiAndHelpFragment();
        Bundle args = new Bundle();
        args.putInt("type", HelpDoActivity.PAI);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData() {
        // One request bean serves the whole fragment lifetime. Fields that uploadOrder does not
        // set keep their values from earlier submits.
        taskOrderBean = new TaskOrderBean();
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist before initRx, because subscribing to the duration stream fires
        // a price query right away. typeId must be set before updateUI, which picks the labels
        // from it.
        helpdoPresenter = new HelpdoPresenter(this);
        rvGoodsItems.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rlPaiduiLong.setOnClickListener(this);
        typeId = HelpDoActivity.HELP;

        updateUI();
        helpdoPresenter.queryGoodsItems(typeId);

        // Runs only for PAI. With typeId fixed to HELP above it is skipped, and HELP prices come
        // from setItemSelected and the duration stream.
        if (typeId == HelpDoActivity.PAI) {
            helpdoPresenter.queryPrice(typeId, null, 60, 0);
        }

        initRx();
        // Prefills the form with the most recent address of the HELP type.
        getAddress(HelpDoActivity.HELP);

    }

    /**
     * 获取最近的帮托收地址
     *
     * @param typeId 地址类型
     */
    private void getAddress(int typeId) {
        // The request runs on the io scheduler with RetryWhenTimer(3), and the result arrives on
        // the main thread. On success the form fields and addressPai are filled, and uploadOrder
        // later reads coordinates, province and area from addressPai. Setting the number and
        // address text also fires the validation stream. An exception while filling is printed,
        // and the fields set before it keep their new values.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getAddress(typeId), new RequestObserver<GetAddressBean>() {
            @Override
            public void saveDisponse(Disposable disposable) {

            }

            @Override
            public void onSucess(UserResultEntry<GetAddressBean> enty) {
                if (enty.getData() != null) {
                    try {
                        GetAddressBean updateBean = enty.getData();
                        tvQueueAddress.setText(updateBean.getAddress());
                        etQueueNumber.setText(updateBean.getMobile());
                        etDetailLouPaiSend.setText(updateBean.getAddressDetail());
                        addressPai.setAddress(updateBean.getAddress());
                        addressPai.setDetailAddress(updateBean.getAddressDetail());
                        addressPai.setLatitude(updateBean.getLat());
                        addressPai.setLongitude(updateBean.getLng());
                        addressPai.setProviceId(updateBean.getProvinceId());
                        addressPai.setArea(updateBean.getAreaId());
                        addressPai.setMobile(updateBean.getMobile());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailed(String msg) {
                // A failure is only logged; the form stays empty for manual entry.
                Log.d("RequestObserver", "onFailed: msg= " + msg);
            }
        });
    }

    Observable<CharSequence> mToMobile;
    Observable<CharSequence> mToName;
    Observable<CharSequence> mToAddess;
    Observable<CharSequence> mPaiDuiLong;
    Observable<CharSequence> mServiceCost;

    /**
     * RxTextView.textChanges emits the current text as soon as it is subscribed, so each
     * subscription below runs once at setup. The fee stream computes an initial total, and the
     * duration stream sends one price query.
     */
    private void initRx() {
        mToMobile = RxTextView.textChanges(etQueueNumber);
        mToName = RxTextView.textChanges(etQueueName);
        mToAddess = RxTextView.textChanges(tvQueueAddress);
        mPaiDuiLong = RxTextView.textChanges(tvPaiduiLong);
        mServiceCost = RxTextView.textChanges(etServiceMoney);
        // An emptied service-fee field counts as no fee in servicePrice and the total.
        mServiceCost.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                servicePrice = charSequence.toString();
                calculateAllCost();
            }
        });
        // combineLatest waits until each of the three fields has emitted, then recomputes on every
        // change to any of them. Checks run in a fixed order: name, then number length, then
        // address. For example, a name "A", a 7-character number and an empty address give the
        // phone-number tip, and the address is never checked.
        Observable.combineLatest(mToMobile, mToName, mToAddess, new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence mobile, CharSequence name, CharSequence address) throws Exception {
                boolean isFull;
                if (name.length() > 0) {
                    Log.d(TAG, "apply: btDetailCost");
                    isName = true;
                    // A number must be exactly 11 characters before it is validated, unless the
                    // field still shows the picked contact ("mobile  (name)"). Otherwise false
                    // with the tip.
                    if (mobile.length() == 11 || contactBeanFrom != null && mobile.toString().equals(contactBeanFrom.getMobile() + "  (" + contactBeanFrom.getUserName() + ")")) {
                        // An 11-character field is validated as typed. The "mobile  (name)" form
                        // is validated through the contact's raw mobile.
                        isNumber = Utils.isVaildPhoneNumber(mobile.length() == 11 ? mobile.toString() : contactBeanFrom.getMobile());
                        if (address.length() > 0) {
                            Log.d(TAG, "apply: btDetailCost");
                            // The detail-cost button depends on name, number length and address,
                            // not on isNumber. It can therefore show while payment is still
                            // blocked.
                            btDetailCost.setVisibility(View.VISIBLE);
                            isAddress = true;
                            isFull = isNumber && isName && isAddress ? true : false;
                        } else {
                            btDetailCost.setVisibility(View.GONE);
                            isAddress = false;
                            toastTips = "请输入正确地址";
                            isFull = false;
                        }
                    } else {
                        isNumber = true;
                        toastTips = "请输入正确手机号";
                        isFull = false;
                    }
                } else {
                    isName = false;
                    toastTips = "请输入您的姓名";
                    isFull = false;
                }

                return isFull;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                isFull = aBoolean;
            }
        });

        mPaiDuiLong.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                Log.d(TAG, "accept: charsequeue= " + charSequence.toString());

                // Every change to the duration text re-queries the price with selectDuration. The
                // picker writes selectDuration before the text, so the query sees the new value.
                helpdoPresenter.queryPrice(typeId, null, Integer.parseInt(selectDuration), 0);

            }
        });
    }

    /**
     * Empty fee or price, or a fee of a lone decimal point, counts as 0. Any other text must parse
     * as a double, or parseDouble throws.
     */
    private void calculateAllCost() {
        double servicePay = 0;
        double pricePay = 0;
        if (!TextUtils.isEmpty(servicePrice) && !".".equals(servicePrice)) {
            servicePay = Double.parseDouble(servicePrice);
        }
        if (!TextUtils.isEmpty(price)) {
            pricePay = Double.parseDouble(price);
        }

        // The sum of service fee and price is shown with two decimals, e.g. 12.5 + 3.0 as "15.50".
        tvTotalMoney.setText(Utils.floatToString((float) (servicePay + pricePay)));
    }

    /**
     * For PAI only the title changes and the service-fee row is hidden. Any other type relabels
     * the number, address and start-time captions.
     */
    private void updateUI() {
        if (typeId == HelpDoActivity.PAI) {
            tvToolbarTitle.setText("帮我排队");
            rlServie.setVisibility(View.GONE);
        } else {
            tvToolbarTitle.setText("万能帮帮");
            tvQueueNumber.setText("帮帮电话");
            tvQueue.setText("帮帮地址");
            tvPaiduiTimeTitle.setText("开始时间");

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_queue_help;
    }

    /**
     * PAI_ADDRESS replaces addressPai outright. A null bean leaves the views as they are, but
     * addressPai becomes null.
     */
    @Override
    public void updateUIFromBaseFragment(int type, AddressBean addressBean) {
        switch (type) {
            //排队帮托站地址
            case HelpDoActivity.PAI_ADDRESS: {
                this.addressPai = addressBean;
                if (this.addressPai != null) {
                    tvQueueAddress.setText(this.addressPai.getAddress());
                    etDetailLouPaiSend.setText(addressPai.getDetailAddress());
                }
            }
            break;

        }
    }

    /**
     * Called with the method chosen in the pay dialog. It does nothing until both a method and a
     * task id exist.
     */
    @Override
    public void goToPayMoney(String payMethod) {
        Log.d(TAG, "goToPayMoney: ");
        if (payMethod != null && orderId != null) {
            helpdoPresenter.dopay(orderId, payMethod);
        }

    }

    /**
     * A PAI_NUMBER contact is shown as mobile, two spaces, then the name in parentheses. The
     * validation in initRx matches that exact format, so changing it here breaks the number check.
     * HELP_NUMBER only stores the contact.
     */
    @Override
    public void updateContact(int type, ContactBean entry) {
        if (entry != null) {
            switch (type) {
                case HelpDoActivity.PAI_NUMBER: {
                    contactBeanFrom = entry;
                    etQueueNumber.setText(contactBeanFrom.getMobile()+"  ("+contactBeanFrom.getUserName()+")");
                }
                break;
                case HelpDoActivity.HELP_NUMBER: {
                    contactBeanFrom = entry;

                }
                break;

            }
        }
    }


    /**
     * Several bound ids have no case below, so clicks on them do nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_toolbar_title, R.id.tv_use_notice, R.id.rv_goods_items, R.id.iv_queue_contacts,
            R.id.et_queue_number, R.id.tv_common_queue_address, R.id.tv_queue_address, R.id.et_detail_lou_pai_send,
            R.id.rl_paidui_time, R.id.rl_paidui_long, R.id.et_beizhu_info, R.id.et_service_money, R.id.tv_total_money,
            R.id.tv_pay, R.id.bt_detail_cost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //计算详细费用
            case R.id.bt_detail_cost:
                // Passes the displayed total and the raw fee text, so the detail view sees the
                // same figures the user sees.
                goToWatchDetailPay(tvTotalMoney.getText().toString(), addressPai, null, priceEntry, null, null, etServiceMoney.getText().toString(), typeId);

                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_queue_contacts: {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                // Opens the phone-number picker with PAI_NUMBER as the request code.
                startActivityForResult(intent, HelpDoActivity.PAI_NUMBER);
            }
            break;
            //开始时间
            case R.id.rl_paidui_time:
                // selectTime keeps the raw pick as converted by getDetailTime, while the label
                // shows either the immediate text or "days hour:minutes".
                openTimeSelect(new OnSelected() {
                    /**
                     * @param days 日期
                     * @param hour  小时
                     * @param minutes 分钟
                     */
                    @Override
                    public void onSucess(String days, String hour, String minutes) {
                        if (hour.contains("立即")) {
                            tvPaiduiTime.setTextColor(Color.BLACK);
                            tvPaiduiTime.setText(hour);
                        } else {
                            tvPaiduiTime.setText(days + " " + hour + ":" + minutes);
                        }
                        selectTime = getDetailTime(days, hour, minutes);
                        Log.d(TAG, "onSucess: days= " + days + " hour= " + hour + " minutes= " + minutes + " getTimes= " + getDetailTime(days, hour, minutes));
                    }
                });
                break;

            //立即支付
            case R.id.tv_pay:
                // Validation is checked first, then whether a price has arrived. This keeps an
                // order from being submitted with a total that has no price in it.
                if (isFull) {
                    if (!isGetPrice) {
                        ToastUtils.showShortToast("请检查网络");
                        return;
                    }
                    uploadOrder();
                } else {
                    ToastUtils.showShortToast(toastTips);
                }
                break;
            case R.id.tv_queue_address: {
                Intent intent2 = new Intent(mActivity, AddAddressActivity.class);
                startActivityForResult(intent2, HelpDoActivity.PAI_ADDRESS);
            }
            break;
            //使用须知
            case R.id.tv_use_notice: {
                Intent intent1 = new Intent(mActivity, MlBaseWebViewActivity.class);
                intent1.putExtra("url", "http://app.quickdelivery.example/index/ucenter/know");
                mActivity.startActivity(intent1);
            }
            break;
        }
    }

    /**
     * 上传订单
     */
    private void uploadOrder() {
        //已有订单号时沿用该订单号
        if (!TextUtils.isEmpty(orderId)) {
            taskOrderBean.setTaskId(orderId);
        }

        taskOrderBean.setTypeId(typeId);
        taskOrderBean.setGoodsId(goodsId);
        // A contact shown as "mobile  (name)" is longer than 11 characters, so the contact's raw
        // mobile is sent instead of the field text.
        taskOrderBean.setToAddressMobile(etQueueNumber.length() == 11 ? etQueueNumber.getText().toString() : contactBeanFrom.getMobile());
        taskOrderBean.setToAddressName(etQueueName.getText().toString());
        taskOrderBean.setToAddress(tvQueueAddress.getText().toString());
        taskOrderBean.setToAddressDetail(etDetailLouPaiSend.getText().toString());
        // Concatenating with "" turns the numeric coordinates into the strings the bean takes.
        taskOrderBean.setToLng("" + addressPai.getLongitude());
        taskOrderBean.setToLat("" + addressPai.getLatitude());
        taskOrderBean.setProviceId(addressPai.getProviceId());
        taskOrderBean.setAreaId(addressPai.getArea());
        taskOrderBean.setOrderTotalMoney(tvTotalMoney.getText().toString());
        // Any value still containing "立即" means no scheduled time and is sent as "0".
        if (selectTime.contains("立即")) {
            taskOrderBean.setTime("0");
        } else {
            taskOrderBean.setTime(selectTime);
        }
        // Only HELP orders carry a duration; other types send null.
        if (typeId == HelpDoActivity.HELP) {
            taskOrderBean.setDuration(selectDuration);
        } else {
            taskOrderBean.setDuration(null);
        }
        if (typeId == HelpDoActivity.PAI) {
            taskOrderBean.setDaishouMoney(etServiceMoney.getText().toString());
        }
        taskOrderBean.setDesc(etBeizhuInfo.getText().toString());
        // A non-empty fee overwrites the value set just above. An empty fee on a HELP order leaves
        // whatever an earlier submit put there.
        if (!TextUtils.isEmpty(etServiceMoney.getText().toString())) {
            taskOrderBean.setDaishouMoney(etServiceMoney.getText().toString());
        }

        helpdoPresenter.uploadOrderInfo(taskOrderBean);
    }


    @Override
    public void setPresenter(Object presenter) {

    }


    /**
     * The total is recomputed first, and only then does isGetPrice unlock payment.
     */
    @Override
    public void showPrice(PriceEntry entry) {
        priceEntry = entry;
        price = priceEntry.getPrice();
        Log.d(TAG, "showPrice: price= " + price);
        calculateAllCost();
        isGetPrice = true;
    }

    /**
     * orderIdEntry and the id are stored before the dialog opens, so goToPayMoney can use orderId
     * once a method is chosen. mActivity is cast to HelpDoActivity, so this fragment must be
     * hosted by that activity.
     */
    @Override
    public void getOrderId(OrderIdEntry id) {
        orderIdEntry = id;
        orderId = id.getTaskId();
        Log.d(TAG, "getOrderId: taskId= " + orderId);
        if (orderId != null) {
            ((HelpDoActivity) mActivity).showPayDialog(orderIdEntry, taskOrderBean);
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

    /**
     * Builds a PayReq from the server's prepay fields, turning the timestamp into a string. It
     * then sends the request through the IWXAPI client created and registered here.
     */
    @Override
    public void goToWechatPay(PayEntry payEntry) {
        Log.d(TAG, "goToWechatPay: " + payEntry);
        if (payEntry != null) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");

            msgApi.registerApp("YOUR_WX_APP_ID");

            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = payEntry.getPartnerId();
            req.prepayId = payEntry.getPrepayId();
            req.nonceStr = payEntry.getNoncestr();
            req.timeStamp = payEntry.getTimeStamp() + "";
            req.packageValue = payEntry.getPackageX();
            req.sign = payEntry.getSign();

            msgApi.sendReq(req);
        }
    }


    @Override
    public void goToAccount() {
        payAccount();
    }

    @Override
    public void goToZhihubao(PayEntry payEntry) {
        payZhihubao(payEntry);
    }

    /**
     * The adapter is built only on the first non-empty list. Later calls replace
     * goodsItemsEntryArrayList but leave the adapter on its first list. Selecting item 0 at once
     * sets goodsId and starts a price query.
     */
    @Override
    public void showGoodsItem(ArrayList<GoodsItemsEntry> itemsEntries) {
        goodsItemsEntryArrayList = itemsEntries;
        Log.d(TAG, "showGoodsItem: size= " + (goodsItemsEntryArrayList == null ? 0 : goodsItemsEntryArrayList.size()));
        if (goodsItemsEntryArrayList != null && goodsItemsEntryArrayList.size() > 0 && commonAdapter == null) {
            commonAdapter = new CommonAdapter<GoodsItemsEntry>(mActivity, R.layout.horizontal_recycler_item, goodsItemsEntryArrayList) {
                @Override
                protected void covert(CommonViewHolder holder, GoodsItemsEntry data, int position) {
                    // Each item shows its second image when selected and its first otherwise, and
                    // a tap re-selects by adapter position.
                    holder.setImageResoureWithGlide(R.id.iv_recyc_iv, data.isSeleced() ? data.getPath2() : data.getPath1())
                            .setText(R.id.tv_recyc_tv, data.getTitle())
                            .setOnClickListener(R.id.rv_ll_container, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.d(TAG, "onClick: position= " + position);
                                    setItemSelected(position);

                                }
                            });
                }
            };
            rvGoodsItems.setAdapter(commonAdapter);
            setItemSelected(0);

        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }


    /**
     * Index of the currently selected item, or -1 before any selection.
     */
    int prePosition = -1;

    /**
     * The previous item is cleared before the new one is set, so re-tapping the current item still
     * leaves it selected. For example, with prePosition 0, tapping 2 unselects item 0, selects
     * item 2, sets goodsId to item 2's id and prePosition to 2. The adapter is then refreshed.
     */
    public void setItemSelected(int position) {
        if (commonAdapter != null && goodsItemsEntryArrayList != null && goodsItemsEntryArrayList.size() > 0) {
            GoodsItemsEntry goodsItemsEntry = goodsItemsEntryArrayList.get(position);
            goodsItemsEntry.setSeleced(true);
            if (prePosition != -1) {
                GoodsItemsEntry preGoodsItemsEntry = goodsItemsEntryArrayList.get(prePosition);
                preGoodsItemsEntry.setSeleced(false);
                goodsItemsEntryArrayList.set(prePosition, preGoodsItemsEntry);
            }
            GoodsItemsEntry selectedGoodsItemsEntry = goodsItemsEntryArrayList.get(position);
            Log.d(TAG, "setItemSelected: item= " + selectedGoodsItemsEntry.toString());
            selectedGoodsItemsEntry.setSeleced(true);
            goodsItemsEntryArrayList.set(position, selectedGoodsItemsEntry);
            goodsId = selectedGoodsItemsEntry.getId();
            prePosition = position;
            commonAdapter.update(goodsItemsEntryArrayList);
            // Each selection re-queries the price: with the chosen duration for type 4 and 0 for
            // type 5.
            if (typeId == HelpDoActivity.HELP) {
                helpdoPresenter.queryPrice(HelpDoActivity.HELP, null, Integer.parseInt(selectDuration), 0);
            } else if (typeId == HelpDoActivity.PAI) {
                helpdoPresenter.queryPrice(HelpDoActivity.PAI, null, 0, 0);
            }
        }


    }


    public String getTime(String today, String hour, String minutes) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(2018, 1, 31);
        Calendar canlendar = Calendar.getInstance();//java.util包
        canlendar.set(2018, Calendar.DECEMBER, 31);
        Log.d(TAG, "getTime: before= " + sdf.format(canlendar.getTime()));
        canlendar.add(canlendar.DATE, 1);
        Log.d(TAG, "getTime: = " + sdf.format(canlendar.getTime()));

        return null;
    }

    /**
     * Shows the duration picker for the duration row, whose listener initView sets directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_paidui_long:
                Log.d(TAG, "onViewClicked: rl_paidui_long");
                TimeSelectorUtils2 timeSelectorUtils2 = new TimeSelectorUtils2(getActivity());
                timeSelectorUtils2.show(new OnSelected() {
                    @Override
                    public void onSucess(String days, String hour, String minutes) {
                        Log.d(TAG, "onSucess:hour= " + hour + " minutes= " + minutes);
                        // Unit suffixes are stripped before parsing, so "2小时" and "15分钟" give
                        // 2*60+15, stored as "135".
                        String hours = hour.replace("小时", "");
                        String minute = minutes.replace("分钟", "");
                        selectDuration = "" + (Integer.valueOf(hours) * 60 + Integer.valueOf(minute));
                        // A "0分钟" pick shows only the hours part.
                        if (minutes != null && !minutes.equals("0分钟")) {
                            tvPaiduiLong.setText(hour + minutes);
                        } else {
                            tvPaiduiLong.setText(hour);
                        }

                    }
                });
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Subscribes on io with up to RetryWhenTimer(3) retries and delivers on the main thread, so
     * the observer may touch views.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }


}
