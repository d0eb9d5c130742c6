/*
 * Drives an errand order form for either sending or fetching goods: the type passed to newInstance
 * sets the labels, decides whether the price row shows, and picks which saved address preloads the
 * sender fields. RxBinding text streams validate the phone, name and address fields into
 * isFullRight and toastTips. A separate stream, fired when both address texts are non-empty,
 * measures the distance and asks the presenter for a price, which comes back through showPrice.
 * countTotalMoney sums that price with the collection amount and the tip. The pay button builds a
 * TaskOrderBean for upload; the returned order id opens the host activity's pay dialog, and the
 * chosen method flows through goToPayMoney to the presenter and then to one of the payment
 * callbacks.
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.DialogShow;
import com.nordaro.tcpt.Utils.DistanceUtils;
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
import com.nordaro.tcpt.callback.onRquest;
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
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function7;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 帮我取  帮我送
 */

public class HelpSendAndQuFragment extends HelpDoBaseFragment implements HelpdoConstract.HelpdoView {

    private static final String TAG = HelpSendAndQuFragment.class.getName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_send_number)
    ClearEditText etSendNumber;
    @BindView(R.id.et_bring_name)
    ClearEditText etBringName;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    /**
     * Sender's detail address; filled from the saved address or a picked one, and read as text
     * into fromAddressDetail when the order is uploaded.
     */
    @BindView(R.id.et_detail_lou_pai_send)
    EditText etDetailLouPaiSend;
    @BindView(R.id.tv_common_send_address)
    TextView tvCommonSendAddress;
    @BindView(R.id.iv_send_contacts)
    ImageView ivSendContacts;
    @BindView(R.id.et_bring_number)
    ClearEditText etBringNumber;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;

    /**
     * Receiver's detail address; filled only by updateUIFromBaseFragment and read as text at
     * upload.
     */
    @BindView(R.id.et_detail_lou_pai)
    EditText etDetailLouPai;
    @BindView(R.id.tv_common_bring_address)
    TextView tvCommonBringAddress;
    @BindView(R.id.iv_bring_contacts)
    ImageView ivBringContacts;
    /**
     * Every change is parsed into daishouPrice by initRxEvent, and the raw text is also sent as
     * the order's daishou money.
     */
    @BindView(R.id.et_daishou_price)
    EditText etDaishouPrice;
    /**
     * Every change is parsed into tipPrice by initRxEvent, and the raw text is also sent as the
     * order's tip.
     */
    @BindView(R.id.et_daishou_tip)
    EditText etDaishoutip;
    @BindView(R.id.et_beizhu_info)
    EditText etBeizhuInfo;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.bt_detail_cost)
    Button btDetailCost;
    /**
     * Holds the formatted sum from countTotalMoney; its text is sent as the order total and passed
     * to the cost detail view.
     */
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_time_detail)
    TextView tvTimeDetail;
    @BindView(R.id.rl_send_time)
    RelativeLayout rlSendTime;

    @BindView(R.id.ll_bring_info)
    LinearLayout llBringInfo;
    @BindView(R.id.tv_send_number)
    TextView tvSendNumber;
    @BindView(R.id.tv_bring_number)
    TextView tvBringNumber;
    /**
     * Shown for the send type and hidden for the fetch type by changeUI.
     */
    @BindView(R.id.ll_price)
    RelativeLayout ll_price;
    @BindView(R.id.rl_goods_price)
    RelativeLayout rlGoodsPrice;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_bring)
    TextView tvBring;
    @BindView(R.id.iv_select_time)
    ImageView ivSelectTime;
    /**
     * Horizontal list of goods categories, filled by showGoodsItem.
     */
    @BindView(R.id.rv_goods_items)
    RecyclerView rvGoodsItems;
    @BindView(R.id.tv_use_notice)
    TextView tvUseNotice;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsprice;
    @BindView(R.id.tv_send_time_title)
    TextView tvSendTimeTitle;
    @BindView(R.id.tv_goods_tip)
    TextView tvGoodsTip;
    @BindView(R.id.tv_beizhu_title)
    TextView tvBeizhuTitle;
    /**
     * Set by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Either the contact from the phone picker (updateContact) or a bare contact built from a
     * typed valid 11-character number; uploadOrder reads both its name and mobile.
     */
    ContactBean contactSend;
    /**
     * Built the same way as contactSend; uploadOrder reads only its mobile, while the receiver
     * name comes from etBringName.
     */
    ContactBean contactReceiver;

    /**
     * Starts empty and is filled by the saved-address response or replaced by a picked address;
     * its coordinates feed the distance calculation and the order.
     */
    AddressBean addressFrom = new AddressBean();
    /**
     * Has no initial value and is set only through updateUIFromBaseFragment with the
     * receive-address type, so the distance stream depends on that call having happened.
     */
    AddressBean addressTo;
    /**
     * Latest result of the seven-field validator; the pay button reads it.
     */
    boolean isFullRight;
    /**
     * Per-field results written by the validator; only the combined isFullRight is read outside
     * it.
     */
    boolean isReceiverName;
    boolean isSendNumber;
    boolean isSendAddress;
    boolean isReceiverNumber;
    boolean isReceiverAddress;
    /**
     * Message for the first failing field, shown by the pay button when isFullRight is false.
     */
    String toastTips;
    CommonAdapter<GoodsItemsEntry> commonAdapter;
    ArrayList<GoodsItemsEntry> goodsItemsEntryArrayList;
    /**
     * Read from the "type" argument; compared with HelpDoActivity.SEND and QU, and passed to the
     * goods query, the price query and the order.
     */
    int typeId;
    /**
     * Price parsed from the latest PriceEntry; stays 0 until showPrice runs, so the total shows
     * only the collection amount and the tip until then.
     */
    float distancePrice;
    float daishouPrice;
    float tipPrice;
    float goodsPrice;
    /**
     * Distance text from DistanceUtils; null until the first successful measurement, and stored
     * even when the distance is over the limit.
     */
    String km;
    /**
     * The shown code only sets this to true, after the first price arrives; the pay button needs
     * it.
     */
    boolean isGetPrice;
    PriceEntry priceEntry;
    HelpdoConstract.HelpdoPresenter helpdoPresenter;
    /**
     * Stays "0" until a time is picked, and is sent as the order time.
     */
    String selectTime = "0";
    /**
     * -1 means no goods item is selected yet, so setItemSelected has nothing to clear.
     */
    int prePosition = -1;
    /**
     * Id of the selected goods item, set by setItemSelected.
     */
    int goodsId;
    /**
     * Created once in initData and refilled by every uploadOrder call; the same instance is handed
     * to the pay dialog.
     */
    TaskOrderBean taskOrderBean;
    private OrderIdEntry orderIdEntry;

    /**
     * Task id from getOrderId; once set, uploadOrder puts it back into the bean and goToPayMoney
     * is allowed to pay.
     */
    private String orderId;

    /**
     * Stores typeId under the "type" key, which initView reads back.
     */
    public static HelpSendAndQuFragment newInstance(int typeId) {
        HelpSendAndQuFragment helpSendAndQuFragment = new HelpSendAndQuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", typeId);
        helpSendAndQuFragment.setArguments(bundle);
        return helpSendAndQuFragment;
    }

    @Override
    protected void initData() {
        // The single order bean that uploadOrder fills and getOrderId passes to the pay dialog.
        taskOrderBean = new TaskOrderBean();
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist before queryGoodsItems and the later price and order calls, all
        // of which go through it.
        helpdoPresenter = new HelpdoPresenter(this);
        rvGoodsItems.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // typeId must be read before queryGoodsItems and changeUI, since both depend on it.
        typeId = getArguments().getInt("type");
        helpdoPresenter.queryGoodsItems(typeId);
        changeUI();
        // RxTextView emits each view's current text when subscribed, so the validator and the
        // money streams run once right away on the initial texts.
        initRxEvent();
    }

    /**
     * A typeId that is neither SEND nor QU keeps the layout's default labels and loads no saved
     * address.
     */
    private void changeUI() {
        if (typeId == HelpDoActivity.SEND) {
            tvToolbarTitle.setText("帮我送");
            tvSendNumber.setText("发货电话");
            tvSend.setText("发货地址");
            rlGoodsPrice.setVisibility(View.VISIBLE);
            ll_price.setVisibility(View.VISIBLE);
            getAddress(HelpDoActivity.SEND);
        } else if (typeId == HelpDoActivity.QU) {
            tvSendNumber.setText("取货电话");
            tvSend.setText("取货地址");
            tvToolbarTitle.setText("帮我取");
            ll_price.setVisibility(View.GONE);
            rlGoodsPrice.setVisibility(View.VISIBLE);
            getAddress(HelpDoActivity.QU);

        }
    }

    /**
     * The parameter shadows the typeId field. The request runs on an io thread with retries, and
     * the result arrives on the main thread, so the views can be set directly.
     */
    private void getAddress(int typeId) {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getAddress(typeId), new RequestObserver<GetAddressBean>() {
            @Override
            public void saveDisponse(Disposable disposable) {
            }

            @Override
            public void onSucess(UserResultEntry<GetAddressBean> enty) {
                if(enty.getData()!=null){
                    // Any exception while copying the response is only printed, which leaves the
                    // fields filled up to the failing step.
                    try {
                        GetAddressBean updateBean = enty.getData();
                        // Setting these texts fires the text-change streams, so the validator and
                        // the distance stream see the loaded sender data.
                        tvSendAddress.setText(updateBean.getAddress());
                        etSendNumber.setText(updateBean.getMobile());
                        etDetailLouPaiSend.setText(updateBean.getAddressDetail());
                        // Copying into addressFrom gives the distance calculation and uploadOrder
                        // the coordinates, province and area of the saved address.
                        addressFrom.setAddress(updateBean.getAddress());
                        addressFrom.setDetailAddress(updateBean.getAddressDetail());
                        addressFrom.setLatitude(updateBean.getLat());
                        addressFrom.setLongitude(updateBean.getLng());
                        addressFrom.setProviceId(updateBean.getProvinceId());
                        addressFrom.setArea(updateBean.getAreaId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failure is only logged; the sender fields stay empty for the user to fill.
                Log.d("RequestObserver", "onFailed: msg= "+msg);
            }
        });
    }

    /**
     * Text-change streams of the form views, assigned in initRxEvent and shared by several
     * subscriptions there.
     */
    Observable<CharSequence> mSendNumber;
    Observable<CharSequence> mReceiverName;
    Observable<CharSequence> mSendAddress;
    Observable<CharSequence> mReceiverNumber;
    Observable<CharSequence> mReceiverAddress;
    Observable<CharSequence> mDaishouPrice;
    Observable<CharSequence> mGoodsTip;

    /**
     * Sets up four subscriptions: field validation, distance and price lookup when both addresses
     * are set, and parsing of the collection amount and the tip into the running total.
     */
    private void initRxEvent() {
        mReceiverName = RxTextView.textChanges(etBringName);
        mSendNumber = RxTextView.textChanges(etSendNumber);
        mSendAddress = RxTextView.textChanges(tvSendAddress);
        mReceiverNumber = RxTextView.textChanges(etBringNumber);
        mReceiverAddress = RxTextView.textChanges(tvReceiverAddress);
        mDaishouPrice = RxTextView.textChanges(etDaishouPrice);
        mGoodsTip = RxTextView.textChanges(etDaishoutip);
        // combineLatest reruns apply whenever any of the seven fields changes. The daishou and tip
        // values are not read inside apply; they only make it run again.
        Observable.combineLatest(mSendNumber, mReceiverName, mSendAddress, mReceiverNumber,
                mReceiverAddress, mDaishouPrice, mGoodsTip, new Function7<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {

                    @Override
                    public Boolean apply(CharSequence sendNumber, CharSequence receiverName, CharSequence sendAddress,
                                         CharSequence receiverNumber, CharSequence receiverAddress,
                                         CharSequence daishou, CharSequence goodsTip) throws Exception {
                        // Stays false unless every nested check reaches the final assignment.
                        Boolean isFull = false;
                        // A number of exactly 11 characters is checked and becomes the sender
                        // contact; any other length keeps an earlier contact only while the field
                        // still shows it as picked from the address book, with the name appended.
                        if (sendNumber.length() == 11) {
                            // An 11-character number that fails the phone check leaves
                            // isSendNumber false without returning, so the later checks still run
                            // and isFull ends false.
                            isSendNumber = Utils.isVaildPhoneNumber(sendNumber.toString());
                            Log.d(TAG, "apply: number");
                            if (isSendNumber) {
                                contactSend = new ContactBean();
                                contactSend.setMobile(sendNumber.toString());
                            }
                        } else {
                            // A picked contact shows as the mobile, two spaces, then the name in
                            // parentheses, so it is never 11 characters long and is accepted only
                            // through this exact string match.
                            if (contactSend == null || !sendNumber.toString().equals(contactSend.getMobile() + "  (" + contactSend.getUserName() + ")")) {
                                isSendNumber = false;
                                toastTips = "请输入正确发货人手机号";
                                // The early return skips every later check, so the sender phone
                                // message wins even when other fields are empty too.
                                return false;
                            } else {
                                isSendNumber = true;
                            }
                        }
                        // The checks are nested, so toastTips always holds the first failing field
                        // in order: receiver name, sender address, receiver phone, receiver address.
                        if (receiverName.length() > 0) {
                            isReceiverName = true;
                            if (sendAddress.length() > 0) {
                                isSendAddress = true;
                                if (receiverNumber.length() == 11) {
                                    isReceiverNumber = Utils.isVaildPhoneNumber(receiverNumber.toString());
                                    if (isReceiverNumber) {
                                        contactReceiver = new ContactBean();
                                        contactReceiver.setMobile(receiverNumber.toString());
                                    }
                                } else {
                                    // Same rule as the sender phone: a picked contact stays valid
                                    // while the field shows it, longer than 11 characters.
                                    if (contactReceiver == null || !receiverNumber.toString().equals(contactReceiver.getMobile() + "  (" + contactReceiver.getUserName() + ")")) {
                                        isReceiverNumber = false;
                                        toastTips = "请输入正确收货电话";
                                        return false;
                                    } else {
                                        isReceiverNumber = true;
                                    }
                                }
                                // An empty receiver address sets the message but does not return,
                                // so isFull below comes out false.
                                if (receiverAddress.length() > 0) {
                                    isReceiverAddress = true;
                                } else {
                                    isReceiverAddress = false;
                                    toastTips = "请输入正确收货地址";
                                }

                                // Reached only when the receiver name and sender address are
                                // non-empty; the other three flags still decide the result.
                                isFull = isReceiverNumber
                                        && (isReceiverName) && (isSendAddress) && (isReceiverAddress) && (isSendNumber);
                            } else {
                                isSendAddress = false;
                                toastTips = "请输入正确发货地址";

                            }
                        } else {
                            isReceiverName = false;
                            toastTips = "请输入正确发货姓名";

                        }
                        return isFull;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Only stored here; the pay button reads it later.
                isFullRight = aBoolean;
            }
        });
        // Reacts to both address texts. The returned string is never read, and subscribe() without
        // a consumer just keeps the stream active.
        Observable.combineLatest(mSendAddress, mReceiverAddress, new BiFunction<CharSequence, CharSequence, String>() {
            @Override
            public String apply(CharSequence sendAddress, CharSequence receiverAddress) throws Exception {
                // Hiding the detail button on any address change means it shows again only after
                // showPrice delivers a price for the new addresses.
                btDetailCost.setVisibility(View.GONE);
                Log.d(TAG, "apply: zip zip charSequence= "+sendAddress.toString()+" 2= "+receiverAddress.toString());
                // Both texts must be non-empty; addressTo is then read for its coordinates, so a
                // receiver address must have been set through updateUIFromBaseFragment.
                if (sendAddress.length() > 0 && receiverAddress.length() > 0) {
                    DistanceUtils.getInstance().calculateDisatance(mActivity, new LatLonPoint(addressFrom.getLatitude(), addressFrom.getLongitude()),
                            new LatLonPoint(addressTo.getLatitude(), addressTo.getLongitude()), 1, new onRquest<String>() {
                                @Override
                                public void onSucess(String distance) {
                                    Log.d(TAG, "onSucess: 0= "+distance);
                                    km = distance;
                                    // The distance text is parsed as a number: "40.0" clears both
                                    // address texts and no price is asked, while "39.9" goes on to
                                    // queryPrice. Clearing the texts fires this stream again, but
                                    // the empty check then stops it.
                                    if(Double.valueOf(km)>=40){
                                        ToastUtils.showShortToast("起点与终点距离不能超过40公里");
                                        tvReceiverAddress.setText("");
                                        tvSendAddress.setText("");
                                    }else
                                        helpdoPresenter.queryPrice(typeId, distance, 0, 0);
                                }
                                @Override
                                public void onFailed(String msg) {
                                    // On failure km keeps its earlier value and no price is
                                    // requested.
                                    ToastUtils.showShortToast("请检查当前网络");
                                }
                            });
                }
                return "money";
            }
        }).subscribe();
        mDaishouPrice.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                Log.d(TAG, "accept: charequence= " + charSequence.toString());
                // Empty input, or a lone decimal point, counts as zero so the total drops
                // back when the field is cleared.
                if (charSequence.length() > 0 && !TextUtils.equals(charSequence, ".")) {
                    daishouPrice = Float.parseFloat(charSequence.toString());

                } else {
                    daishouPrice = 0;
                }
                // Recomputed on every keystroke so the total follows the field.
                countTotalMoney();
            }
        });
        mGoodsTip.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                Log.d(TAG, "accept: charequence= " + charSequence.toString());
                // Same rule as the collection amount: empty text or a lone "." counts as zero.
                if (charSequence.length() > 0 && !TextUtils.equals(charSequence, ".")) {
                    tipPrice = Float.parseFloat(charSequence.toString());
                } else {
                    tipPrice = 0;
                }
                // Recomputed so the total follows the tip field.
                countTotalMoney();
            }
        });
    }

    //pay
    @Override
    public void goToPayMoney(String method) {
        Log.d(TAG, "goToPayMoney: ");
        // Does nothing until getOrderId has stored a task id, or when no method is given.
        if(method!=null && orderId !=null)
            helpdoPresenter.dopay(orderId, method);
    }

    @Override
    public void updateContact(int type, ContactBean entry) {
        // A null entry is ignored. The combined text written below triggers the validator, which
        // accepts it through its exact-match branch.
        if (entry != null) {
            if (type == HelpDoActivity.SEND_NUMBER) {
                contactSend = entry;
                //sendnumber send contacts more #name
                etSendNumber.setText(contactSend.getMobile() + "  (" + contactSend.getUserName() + ")");
            } else if (type == HelpDoActivity.RECEIVE_NUMBER) {
                contactReceiver = entry;
                etBringNumber.setText(contactReceiver.getMobile() + "  (" + contactReceiver.getUserName() + ")");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Lets the presenter dispose of its requests before the fragment is destroyed.
        if (helpdoPresenter != null) {
            helpdoPresenter.clearDisponse();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // Layout whose view ids the @BindView fields and the @OnClick handler refer to.
        return R.layout.fragment_help_send;
    }


    @Override
    public void updateUIFromBaseFragment(int type, AddressBean addressBean) {
        // A null bean still replaces the stored address but leaves the views as they were. Setting
        // the texts fires the validator and the distance stream.
        if (type == HelpDoActivity.SEND_ADDRESS) {
            addressFrom = addressBean;
            if (addressFrom != null) {
                tvSendAddress.setText(addressFrom.getAddress());
                etDetailLouPaiSend.setText(addressFrom.getDetailAddress());

            }

        } else if (type == HelpDoActivity.RECEIVE_ADDRESS) {
            addressTo = addressBean;
            if (addressTo != null) {
                tvReceiverAddress.setText(addressTo.getAddress());
                etDetailLouPai.setText(addressTo.getDetailAddress());
            }

        }
    }

    /**
     * Left empty because initView creates the presenter itself.
     */
    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void showPrice(PriceEntry entry) {
        // The price arrives as text and is parsed to a float; isGetPrice then lets the pay button
        // go ahead.
        priceEntry = entry;
        String price = priceEntry.getPrice();
        distancePrice = Float.parseFloat(price);
        isGetPrice = true;
        Log.d(TAG, "showPrice: price= " + price);
        countTotalMoney();
        // Shown only after a price, and hidden again by the distance stream whenever an address
        // changes.
        btDetailCost.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the distance price, collection amount and tip; the zero checks only skip adding zeros.
     * For example, 12.5 + 3 + 2 gives 17.5, which Utils.floatToString formats for display.
     */
    private void countTotalMoney() {
        float totoalMoney = 0;
        if (distancePrice != 0) {
            totoalMoney += distancePrice;
            Log.d(TAG, "countTotalMoney: distancePrice= " + distancePrice + " totoalMoney= " + totoalMoney);
        }
        if (daishouPrice != 0) {
            Log.d(TAG, "countTotalMoney: daishouPrice= " + daishouPrice);
            totoalMoney += daishouPrice;
        }
        if (tipPrice != 0) {
            Log.d(TAG, "countTotalMoney: tipPrice= " + tipPrice);
            totoalMoney += tipPrice;
        }
        Log.d(TAG, "countTotalMoney: totalMonet= " + totoalMoney);
        tvTotalMoney.setText(Utils.floatToString(totoalMoney));
    }

    @Override
    public void getOrderId(OrderIdEntry id) {
        // The entry is kept as well because the pay dialog needs it together with the order bean.
        orderIdEntry = id;
        orderId = id.getTaskId();
        // The pay dialog opens only when the response carries a task id; the cast needs the host
        // activity to be a HelpDoActivity.
        if(orderId!=null)
        ((HelpDoActivity) mActivity).showPayDialog(orderIdEntry, taskOrderBean);
    }

    @Override
    public void enterFindQS(String orderId) {

    }

    @Override
    public void showProgress() {
        // Shown and hidden through the static DialogShow helper while the presenter's requests
        // run.
        DialogShow.createDialog(mActivity);
    }

    @Override
    public void cancelProgress() {
        DialogShow.cancel();
    }

    @Override
    public void goToWechatPay(PayEntry payEntry) {
        // A null entry is ignored and no payment request is sent.
        Log.d(TAG, "goToWechatPay: "+payEntry);
        if (payEntry != null) {
            // The same app id is used to create the API, to register it and inside the request.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = payEntry.getPartnerId();
            req.prepayId = payEntry.getPrepayId();
            req.nonceStr = payEntry.getNoncestr();
            // The timestamp is turned into a string by concatenating it with an empty string.
            req.timeStamp = payEntry.getTimeStamp() + "";
            req.packageValue = payEntry.getPackageX();
            req.sign = payEntry.getSign();
            iwxapi.sendReq(req);
        }
    }

    @Override
    public void goToAccount() {
        // Account payment is handled by the base fragment's payAccount.
        payAccount();
    }

    @Override
    public void goToZhihubao(PayEntry payEntry) {
        // Passes the entry to the base fragment's payZhihubao.
        payZhihubao(payEntry);
    }

    @Override
    public void showGoodsItem(ArrayList<GoodsItemsEntry> itemsEntries) {
        // The adapter is built only once, from the first non-empty list; later calls replace only
        // this field, which setItemSelected reads.
        goodsItemsEntryArrayList = itemsEntries;
        if (goodsItemsEntryArrayList != null && goodsItemsEntryArrayList.size() > 0 && commonAdapter == null) {
            commonAdapter = new CommonAdapter<GoodsItemsEntry>(mActivity, R.layout.horizontal_recycler_item, goodsItemsEntryArrayList) {
                @Override
                protected void covert(CommonViewHolder holder, GoodsItemsEntry data, int position) {
                    // A selected item shows its second image path and an unselected one its first.
                    holder.setImageResoureWithGlide(R.id.iv_recyc_iv, data.isSeleced() ? data.getPath2() : data.getPath1())
                            .setText(R.id.tv_recyc_tv, data.getTitle()).
                            setOnClickListener(R.id.rv_ll_container, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.d(TAG, "onClick: position= " + position);
                                    setItemSelected(position);
                                }
                            });
                }
            };
            rvGoodsItems.setAdapter(commonAdapter);
            // Selecting the first item right away gives goodsId a value before the user touches
            // the list.
            setItemSelected(0);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * Marks the new item, clears the previous one, then marks the new one again. Tapping the
     * selected item again therefore clears and re-marks it, so it stays selected. It then records
     * goodsId and prePosition and refreshes the list.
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
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_toolbar_title, R.id.tv_use_notice, R.id.bt_detail_cost, R.id.iv_send_contacts,
            R.id.et_send_number, R.id.tv_common_send_address, R.id.tv_send_address, R.id.et_detail_lou_pai_send,
            R.id.tv_beizhu_title, R.id.iv_bring_contacts, R.id.et_bring_number, R.id.tv_common_bring_address,
            R.id.tv_receiver_address, R.id.et_detail_lou_pai, R.id.et_beizhu_info, R.id.tv_send_time_title,
            R.id.tv_time_detail, R.id.rl_send_time, R.id.tv_total_money, R.id.tv_pay})
    public void onViewClicked(View view) {
        // Ids bound in the annotation but missing from the switch do nothing when clicked.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_send_contacts:
                // The request code tells the sender and receiver results apart; it matches the
                // type values that updateContact checks.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, HelpDoActivity.SEND_NUMBER);
                break;
            case R.id.tv_send_address:
                // SEND_ADDRESS as the request code matches the type that updateUIFromBaseFragment
                // uses to update addressFrom.
                Intent intent1 = new Intent(mActivity, AddAddressActivity.class);
                startActivityForResult(intent1, HelpDoActivity.SEND_ADDRESS);
                break;
            case R.id.iv_bring_contacts:
                Intent intent2 = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                intent2.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent2, HelpDoActivity.RECEIVE_NUMBER);
                break;
            case R.id.tv_receiver_address:
                // RECEIVE_ADDRESS as the request code matches the type that sets addressTo.
                Intent intent3 = new Intent(mActivity, AddAddressActivity.class);
                startActivityForResult(intent3, HelpDoActivity.RECEIVE_ADDRESS);
                break;
            case R.id.rl_send_time:
                openTimeSelect(new OnSelected() {
                    @Override
                    public void onSucess(String days, String hour, String minutes) {

                        // An hour label containing 立即 is shown alone, in black; any other choice
                        // is shown as days, hour and minutes joined as "days hour:minutes".
                        if (hour.contains("立即")) {
                            tvTimeDetail.setTextColor(Color.BLACK);
                            tvTimeDetail.setText(hour);
                        } else
                            tvTimeDetail.setText(days + " " + hour + ":" + minutes);
                        // getDetailTime turns the picked parts into the value that uploadOrder
                        // sends as the order time.
                        selectTime = getDetailTime(days, hour, minutes);
                        Log.d(TAG, "onSucess: days= " + days + " hour= " + hour + " minutes= " + minutes + " getTimes= " + getDetailTime(days, hour, minutes));

                    }
                });
                break;
            case R.id.bt_detail_cost:
                // Passes the displayed total, both addresses, the latest PriceEntry and the type
                // to the cost detail view.
                goToWatchDetailPay(tvTotalMoney.getText().toString(), addressFrom,addressTo,priceEntry,null,null,null,typeId);
                break;
            case R.id.tv_pay:
                // Checks run in order: validation, then price and goods, then distance. With km
                // "0" the user gets the too-close toast, while "3.2" leads to uploadOrder.
                if (!isFullRight) {
                    ToastUtils.showShortToast(toastTips);
                } else if (isGetPrice && goodsId >= 0) {
                    // isGetPrice is true only after a price query, which happens only after a
                    // successful distance result, so km is set by this point.
                    if(Double.valueOf(km)<=0){
                        ToastUtils.showShortToast("起止距离太近");
                    }else
                    uploadOrder();
                } else {
                    ToastUtils.showShortToast("请检查当前网络");
                }
                break;
            case R.id.tv_use_notice:
                // Opens the usage notice page in the web view activity through the "url" extra.
                Intent intent6 = new Intent(mActivity, MlBaseWebViewActivity.class);
                intent6.putExtra("url", "http://app.example/index/ucenter/know");
                mActivity.startActivity(intent6);
                break;
        }
    }

    private void uploadOrder() {
        // A task id from an earlier upload is put back into the bean, so submitting again carries
        // the same task id.
        if(!TextUtils.isEmpty(orderId))
            taskOrderBean.setTaskId(orderId);
        taskOrderBean.setTypeId(typeId);
        taskOrderBean.setGoodsId(goodsId);
        taskOrderBean.setKm(km);
        // Province and area come from the sender address only.
        taskOrderBean.setProviceId(addressFrom.getProviceId());
        taskOrderBean.setAreaId(addressFrom.getArea());
        taskOrderBean.setFromAddress(addressFrom.getAddress());
        taskOrderBean.setFromAddressDetail(etDetailLouPaiSend.getText().toString());
        // For a typed number, contactSend is a bare bean with only the mobile set, so its name is
        // whatever that bean holds by default.
        taskOrderBean.setFromAddressName(contactSend.getUserName());

        taskOrderBean.setFromAddressMobile(contactSend.getMobile());
        taskOrderBean.setToAddressMobile(contactReceiver.getMobile());
        taskOrderBean.setToAddressName(etBringName.getText().toString());
        // The receiver address is taken from the view text, but its coordinates come from
        // addressTo.
        taskOrderBean.setToAddress(tvReceiverAddress.getText().toString());
        taskOrderBean.setToAddressDetail(etDetailLouPai.getText().toString());
        // Coordinates are turned into strings by concatenating them with an empty string.
        taskOrderBean.setToLat(""+addressTo.getLatitude());
        taskOrderBean.setToLng(""+ addressTo.getLongitude());

        taskOrderBean.setFromLng(""+addressFrom.getLongitude());
        taskOrderBean.setFromLat(""+addressFrom.getLatitude());
        taskOrderBean.setTime(selectTime);
        taskOrderBean.setTip(etDaishoutip.getText().toString());
        taskOrderBean.setDaishouMoney(etDaishouPrice.getText().toString());
        taskOrderBean.setDesc(etBeizhuInfo.getText().toString());
        taskOrderBean.setServe(0);
        // The total is sent as the displayed text.
        taskOrderBean.setOrderTotalMoney(tvTotalMoney.getText().toString());
        // The presenter sends the filled bean; the bean instance is kept for the pay dialog.
        helpdoPresenter.uploadOrderInfo(taskOrderBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");
        // Only logs the result and hands it to the base fragment.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the root view that the base class
        // inflated.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs the request on an io thread, retries it through RetryWhenTimer(3), and delivers results
     * on the main thread so the observer can update views.
     */
    public void addCompositionDisposeable(final Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
