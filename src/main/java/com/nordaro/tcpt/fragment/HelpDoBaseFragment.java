/*
 * Gathers addresses, contacts, a start time and payment for order-entry screens, leaving the
 * layout, view setup, data loading and the UI updates to subclasses. onCreateView inflates
 * getLayoutId(), binds the views, then calls initView before initData. onActivityResult routes
 * returned intents by request code. Address picks are stored in the four address fields and handed
 * to updateUIFromBaseFragment. Contact picks go through queryPhoneNumber, which loads the picked
 * row asynchronously and reports it through updateContact. Payment runs one of three ways: Alipay
 * on a worker thread that hands its result map to the static mHandler, WeChat through a PayReq
 * built from a PayEntry, or account balance, which posts the success MessageEvent on EventBus at
 * once.
 */
package com.nordaro.tcpt.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.Utils.TimeSelectorUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.bean.ContactBean;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.PayEntry;
import com.nordaro.tcpt.bean.PayResult;
import com.nordaro.tcpt.bean.PriceEntry;
import com.nordaro.tcpt.callback.OnSelected;
import com.nordaro.tcpt.ui.DetailCostActivity;
import com.nordaro.tcpt.ui.HelpDoActivity;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class HelpDoBaseFragment extends Fragment {
    /**
     * Values for Message.what that mHandler switches on; only SDK_PAY_FLAG messages lead to any
     * action.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;

    public abstract int getLayoutId();

    private ContactBean contactBean;
    Unbinder unbinder;
    public Activity mActivity;
    /**
     * Static so the static mHandler can reach it; each onAttach overwrites it, so it refers to the
     * activity of whichever instance attached last.
     */
    public static SoftReference<Activity> activitySoftReference;
    private static final String TAG = HelpDoBaseFragment.class.getName();
    /**
     * Opens DetailCostActivity with the price breakdown as extras. An empty total, goods price or
     * tip is left out rather than sent as an empty string, and the destination coordinates are
     * added only when toAddress is non-null. fromAddress, by contrast, is dereferenced
     * unconditionally.
     */
    public void goToWatchDetailPay(String totalMoney, AddressBean fromAddress, AddressBean toAddress, PriceEntry
            priceEntry, String goodPrice, String goodTips, String servicePrice, int type) {
        Intent intent = new Intent(mActivity, DetailCostActivity.class);
        if (!TextUtils.isEmpty(totalMoney)) {
            intent.putExtra("total_money", totalMoney);
        }
        //起始坐标
        intent.putExtra("fromLat", fromAddress.getLatitude());
        intent.putExtra("fromLng", fromAddress.getLongitude());
        //服务费
        intent.putExtra("service_price", servicePrice);
        if (toAddress != null) {
            //送达坐标
            intent.putExtra("toLat", toAddress.getLatitude());
            intent.putExtra("toLng", toAddress.getLongitude());
        }

        if (!TextUtils.isEmpty(goodPrice)) {
            //商品价格
            intent.putExtra("goods_price", goodPrice);
        }
        if (!TextUtils.isEmpty(goodTips)) {
            //小费
            intent.putExtra("goods_tips", goodTips);
        }

        // priceEntry travels inside a nested Bundle under "price", so the receiver must read that
        // Bundle extra first and then getParcelable("price") from it.
        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("price", priceEntry);
        intent.putExtra("price", bundle1);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Called with the request code the contact pick came from; contactBean is null when the picked
     * URI returned a cursor with no rows.
     */
    public abstract void updateContact(int curRequest, ContactBean contactBean);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here rather than in onCreateView so the pay methods, openTimeSelect and
        // goToWatchDetailPay have an activity as soon as the fragment is attached.
        mActivity = getActivity();
            activitySoftReference = new SoftReference<Activity>(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The fragment's Unbinder is kept and released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // initView runs before initData, so data loading can rely on views prepared by the
        // subclass.
        initView(view);
        initData();
        return view;
    }

    TimeSelectorUtils timeSelectorUtils;

    /**
     * Each call builds a new selector and replaces the field, so onDestroy can only dismiss the
     * most recent one.
     */
    public void openTimeSelect(OnSelected onSelected) {
        timeSelectorUtils = new TimeSelectorUtils(mActivity);
        timeSelectorUtils.show(onSelected);
    }

    public abstract void goToPayMoney(String s);

    @Override
    public void onDestroy() {
        // Guarded because onDestroy can run without onCreateView ever having bound views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (timeSelectorUtils != null) {
            timeSelectorUtils.dismiss();
        }
        super.onDestroy();
    }

    protected abstract void initView(View view);

    protected abstract void initData();

    public AddressBean addressSend;
    public AddressBean addressBuy;
    /**
     * The only address field created non-null; a PAI_ADDRESS result without an "address" extra
     * still replaces it with null.
     */
    public AddressBean addressPai = new AddressBean();
    public AddressBean addressReceiver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode= " + requestCode + " resultCode= " + resultCode);
        contactBean = null;
        // A null Intent skips everything, and resultCode is not consulted, so any result that
        // carries an Intent is processed.
        if (data != null)
            switch (requestCode) {
                case HelpDoActivity.RECEIVE_ADDRESS:
                    addressReceiver = data.getParcelableExtra("address");
                    Log.d(TAG, "onActivityResult: address= " + (addressReceiver == null));
                    // Unlike the other three address cases, this one calls the subclass even when
                    // the extra was missing, so it can receive null.
                    updateUIFromBaseFragment(HelpDoActivity.RECEIVE_ADDRESS, addressReceiver);
                    break;
                case HelpDoActivity.SEND_ADDRESS:
                    addressSend = data.getParcelableExtra("address");
                    if (addressSend != null)
                        updateUIFromBaseFragment(HelpDoActivity.SEND_ADDRESS, addressSend);
                    break;
                case HelpDoActivity.BUY_ADDRESS:
                    addressBuy = data.getParcelableExtra("address");
                    if (addressBuy != null)
                        updateUIFromBaseFragment(HelpDoActivity.BUY_ADDRESS, addressBuy);
                    break;
                case HelpDoActivity.PAI_ADDRESS:
                    addressPai = data.getParcelableExtra("address");
                    if (addressPai != null)
                        updateUIFromBaseFragment(HelpDoActivity.PAI_ADDRESS, addressPai);
                    break;
                case HelpDoActivity.SEND_NUMBER:
                    // The contact cases pass the picked content URI; the answer arrives later
                    // through updateContact, tagged with the same request code.
                    queryPhoneNumber(HelpDoActivity.SEND_NUMBER, data.getData());
                    break;
                case HelpDoActivity.RECEIVE_NUMBER:
                    queryPhoneNumber(HelpDoActivity.RECEIVE_NUMBER, data.getData());
                    break;
                case HelpDoActivity.QU_NUMBER:
                    queryPhoneNumber(HelpDoActivity.QU_NUMBER, data.getData());
                    break;
                case HelpDoActivity.PAI_NUMBER:
                    queryPhoneNumber(HelpDoActivity.PAI_NUMBER, data.getData());
                    break;
                case HelpDoActivity.HELP_NUMBER:
                    queryPhoneNumber(HelpDoActivity.HELP_NUMBER, data.getData());
                    break;
            }

    }

    public abstract void updateUIFromBaseFragment(int requestCode, AddressBean addressBean);

    /**
     * Returns "0" for an immediate order, otherwise "yyyy-MM-dd HH:mm" for today or tomorrow. For
     * example hour "14", minute "30" and a day label without "今" give tomorrow at 14:30. Non-numeric
     * hour or minute throws NumberFormatException.
     */
    public String getDetailTime(String day, String hour, String minute) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The Calendar starts at the current date and time, and only hour and minute are replaced;
        // the pattern drops the seconds.
        Calendar calendar = Calendar.getInstance();
        String startTime;
        // Checked before any parsing, so for an immediate order the minute is never read and may
        // be non-numeric.
        if (hour.contains("立即")) {
            startTime = "0";
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour).intValue());
            calendar.set(Calendar.MINUTE, Integer.valueOf(minute).intValue());
            if (day.contains("今")) {
                startTime = simpleDateFormat.format(calendar.getTime());
            } else {
                // Calendar.add rolls over month and year, e.g. 31 Dec 23:00 becomes 1 Jan 23:00 of
                // the next year.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                startTime = simpleDateFormat.format(calendar.getTime());
            }
        }
        return startTime;
    }

    public void queryPhoneNumber(final int type, Uri uri) {
        contactBean = null;
        if (uri != null) {
            // Uses the application context, so a load still running never holds the fragment's
            // activity; a null projection and selection read all columns of the URI.
            CursorLoader loader = new CursorLoader(BaseApplication.getBaseApplicationContext(), uri, null, null, null,
                    null);
            loader.registerListener(1, new Loader.OnLoadCompleteListener<Cursor>() {
                @Override
                public void onLoadComplete(Loader<Cursor> loader, Cursor data) {
                    if (data != null) {
                        Log.d("wanglei ", "onLoadComplete: data= " + data.getCount());
                        ContactBean contactBean = null;
                        // Only the first row is read; an empty cursor leaves contactBean null, and
                        // null is still delivered to updateContact.
                        if (data.moveToFirst()) {
                            contactBean = new ContactBean();
                            int number = data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            int _name = data.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                            // Strips spaces and hyphens, e.g. "123 456-7890" becomes "1234567890".
                            String phoneNumber = data.getString(number).replace(" ", "").replace("-", "");
                            contactBean.setMobile(phoneNumber);
                            contactBean.setUserName(data.getString(_name));
                            Log.d("wanglei ", "onLoadComplete: number= " + contactBean.getMobile() + " _name= " +
                                    contactBean.getUserName());
                        }
                        // When the cursor itself is null, updateContact is not called at all.
                        updateContact(type, contactBean);
                    }
                    // One pick, one load: resetting closes the cursor and stops watching it.
                    loader.unregisterListener(this);
                    loader.reset();
                }
            });
            loader.startLoading();
        }
    }

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.i("Pay", "Pay:" + resultInfo);
                    // Status "9000" counts as success and posts "pay sucess", the same string
                    // payAccount posts, so subscribers must match that exact spelling.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new MessageEvent("pay sucess"));
                        if (activitySoftReference.get() != null) {
                        }
                        ToastUtils.showShortToast ("支付成功");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToastUtils.showShortToast ("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread, and the result map
     * is delivered to mHandler as an SDK_PAY_FLAG message. mActivity must already be set by
     * onAttach.
     */
    public void payZhihubao(final PayEntry payEntry) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                // 调用支付接口，获取支付结果
                String aliString;
                aliString = payEntry.getAliString();
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(aliString, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * A null payEntry does nothing. Otherwise the app is registered on each call before the
     * request is sent. No success event is posted here, unlike the Alipay and balance paths.
     */
    public void payWechat(PayEntry payEntry) {
        if (payEntry != null) {
            {
                IWXAPI wxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq payReq = new PayReq();
                payReq.appId = "YOUR_WECHAT_APP_ID";
                payReq.partnerId = payEntry.getPartnerId();//商家id
                payReq.prepayId = payEntry.getPrepayId();//订单id
                payReq.nonceStr = payEntry.getNoncestr();//随机数
                // Concatenating with "" turns the timestamp into the string form PayReq carries.
                payReq.timeStamp = payEntry.getTimeStamp() + "";//时间戳
                payReq.packageValue = payEntry.getPackageX();//扩展字段
                payReq.sign = payEntry.getSign();//签名
                wxapi.sendReq(payReq);
            }
        }
    }

    /**
     * 余额支付
     */
    public void payAccount() {
        // No request is made here; success is announced immediately to EventBus subscribers.
        EventBus.getDefault().post(new MessageEvent("pay sucess"));
    }


}
