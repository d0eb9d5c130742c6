/*
 * Collects a sender phone number, a receiver phone number and the two addresses of an errand
 * order, then checks that input when the pay button is tapped. Numbers are typed or picked from
 * contacts: onActivityResult passes the picked URI to queryPhoneNumber, which writes "number
 * (name)" into the matching field. Addresses come back from AddAddressActivity as AddressBean
 * objects held in addressSend and addressReceiver. Setting their text fires the combineLatest
 * chain built in initEvent, which reads those beans to request a distance into km. sendRequest
 * zips the four text streams into one validity flag that also needs isGetPrice.
 */
package com.nordaro.tcpt.ui;

import android.Manifest;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.DistanceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.bean.GoodsItemsEntry;
import com.nordaro.tcpt.bean.OrderIdEntry;
import com.nordaro.tcpt.bean.PayEntry;
import com.nordaro.tcpt.bean.PriceEntry;
import com.nordaro.tcpt.bean.WeixinPayEnty;
import com.nordaro.tcpt.callback.onRquest;
import com.nordaro.tcpt.retrofit.HttpLogger;
import com.nordaro.tcpt.view.ClearEditText;
import com.nordaro.tcpt.waitorder.UserWaitForOrderActivity;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HelpDoActivity1 extends AppCompatActivity implements HelpdoConstract.HelpdoView {

    private static final String TAG = "HelpDoActivity1";
    /**
     * Request codes must stay distinct, because onActivityResult routes on them and
     * queryPhoneNumber uses the two number codes to choose which field to fill.
     */
    public static final int SEND_NUMBER = 100; // 选择寄件人号码
    public static final int RECEIPT_NUMBER = 101; // 选择存取件收件人号码
    public static final int SEND_ADDRESS = 103; // 寄件物品地址
    public static final int RECEIPT_ADDRESS = 104; // 收件人地址

    @BindView(R.id.tv_common_bring_address)
    TextView tvCommonBringAddress;
    @BindView(R.id.tv_common_send)
    TextView tvCommonSend;
    @BindView(R.id.tv_bring)
    TextView tvBring;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_send_info)
    LinearLayout llSendInfo;
    @BindView(R.id.ll_bring_info)
    LinearLayout llBringInfo;
    @BindView(R.id.tv_beizhu_title)
    TextView tvBeizhuTitle;
    @BindView(R.id.tv_bring_number)
    TextView tvBringNumber;
    @BindView(R.id.tv_bring_address)
    ClearEditText tvBringAddress;
    @BindView(R.id.iv_bring_contacts)
    ImageView ivBringContacts;
    @BindView(R.id.tv_send_time_title)
    TextView tvSendTimeTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_select_time)
    ImageView ivSelectTime;
    @BindView(R.id.tv_time_detail)
    TextView tvTimeDetail;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_use_notice)
    TextView tvUseNotice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.iv_back)
    ImageView mImageViewBack;
    @BindView(R.id.et_bring_number)
    ClearEditText etBringNumber;
    @BindView(R.id.et_send_number)
    ClearEditText etSendNumber;
    @BindView(R.id.iv_send_contacts)
    ImageView ivSendContacts;
    /**
     * Hold the name and number of the most recent contact lookup, and are reset to empty strings
     * at the start of each load.
     */
    private String userName,phoneNumber;
    @BindView(R.id.send_items)
    LinearLayout sendItems;
    @BindView(R.id.send_toolbar)
    RelativeLayout sendToolbar;

    /**
     * Text-change streams for the two number fields and the two address fields. RxTextView emits
     * the current text as soon as a subscriber attaches, then again on every edit.
     */
    Observable<CharSequence> mSendNumber,mTvSendAddress,mEtBringNumber,mTvReceiverAddress;

    /**
     * Must be assigned before the matching address TextView is set, because setting that text runs
     * the distance calculation, and the calculation reads the coordinates from these beans.
     */
    AddressBean addressSend; // 寄件物品地址信息(用于计算里程数)
    AddressBean addressReceiver; // 收件人地址信息(用于计算里程数)
    DistanceUtils distanceUtils;
    /**
     * Distance text delivered asynchronously by the DistanceUtils callback, so it stays at its old
     * value until that callback runs.
     */
    String km;
    HelpdoConstract.HelpdoPresenter helpSendPresenter;
    boolean isGetPrice; // 获取到价格信息后才允许支付
    /**
     * Created in initWechatPay and used later from the network callback to send the pay request.
     */
    IWXAPI iwxapi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_send);
        ButterKnife.bind(this);
        helpSendPresenter = new HelpdoPresenter(this);
        // The streams must exist before sendRequest can zip them. distanceUtils is set afterwards,
        // which works only because the initial emission has both address texts empty and so never
        // reaches the distance call.
        initEvent();
        distanceUtils = DistanceUtils.getInstance();
    }

    private void initEvent() {
          mSendNumber = RxTextView.textChanges(etSendNumber);
          mTvSendAddress = RxTextView.textChanges(tvSendAddress);
          mEtBringNumber = RxTextView.textChanges(etBringNumber);
          mTvReceiverAddress = RxTextView.textChanges(tvReceiverAddress);
        // 收件人地址和发件人地址一旦产生变化,则重新计算里程数
        Observable.combineLatest(mTvSendAddress, mTvReceiverAddress, new BiFunction<CharSequence, CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                        Log.d(TAG, "apply: zip zip charSequence= "+charSequence.toString()+" 2= "+charSequence2.toString());
                         // The calculation runs only when both addresses are non-empty. For
                         // example, after only the sender address is picked, charSequence2 is
                         // still "" and nothing is requested.
                         if(charSequence.length() >0 &&charSequence2.length() >0){
                             Log.d(TAG, "apply: "+addressSend.getLatitude());
                             // 计算里程数
                             distanceUtils.calculateDisatance(HelpDoActivity1.this
                                     , new LatLonPoint(addressSend.getLatitude(),addressSend.getLongitude()),
                                     new LatLonPoint(addressReceiver.getLatitude(),addressReceiver.getLongitude()), 1, new onRquest<String>() {
                                         @Override
                                         public void onFailed(String msg) {

                                         }

                                         @Override
                                         public void onSucess(String result) {
                                             Log.d(TAG, "onSucess: 0= "+result);
                                             km = result;
                                         }
                                     });
                             if(addressSend != null && addressReceiver != null){
                             }
                         }
                        // Nothing consumes this return value; subscribe() with no consumer keeps
                        // the chain running only for the side effect above.
                        return "test";
                    }
                }).subscribe();
    }

    @OnClick({R.id.iv_bring_contacts, R.id.iv_back,  R.id.iv_send_contacts,R.id.send_toolbar,
            R.id.tv_send,R.id.tv_pay,R.id.tv_send_address,R.id.tv_receiver_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bring_contacts:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 3);
                }
                // Picking from Phone.CONTENT_URI returns the URI of one phone-number row, which
                // queryPhoneNumber can read directly for NUMBER and DISPLAY_NAME.
                Intent bringIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                bringIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(bringIntent, RECEIPT_NUMBER);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_send_contacts:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 3);
                }
                // Same flow as the receiver picker, but the SEND_NUMBER code makes the result land
                // in etSendNumber.
                Intent sendIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                sendIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(sendIntent, SEND_NUMBER);
                break;
            case R.id.tv_pay:  // 支付   数据验证
            sendRequest();
                break;

            case R.id.tv_send_address:
                ActivityUtils.startAvtivityForResult(this, AddAddressActivity.class,SEND_ADDRESS); // 发送地址
                break;
            case R.id.tv_receiver_address:
                ActivityUtils.startAvtivityForResult(this, AddAddressActivity.class,RECEIPT_ADDRESS); // 收件地址信息
                break;
        }
    }

    private void sendRequest() {
        // zip pairs the streams' emissions by index. Each subscription begins with the fields'
        // current text, so the first Boolean reflects the form as it is when pay is tapped.
        Observable.zip( mSendNumber,mTvReceiverAddress,mEtBringNumber, mTvSendAddress, new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {

            @Override
            public Boolean apply(CharSequence sendNumber,
                                 CharSequence receiverAddress,
                                 CharSequence bringNumber,
                                 CharSequence sendAddress) throws Exception {

                boolean sendValid = false,bringValid = false ;
                // Only a number of exactly 11 characters is passed to the phone check. A number
                // filled from contacts has "   (name)" appended, which is left out of the check.
                String send = sendNumber.toString().split("   \\(")[0], bring = bringNumber.toString().split("   \\(")[0];
                // Any length other than 11 leaves the flag false without calling the phone check.
                // For example, "138 0000 0000" typed with spaces is 13 characters long and counts
                // as invalid.
                if(send.length() ==11){
                     sendValid = Utils.isVaildPhoneNumber(send);
                }
                if(bring.length() ==11){
                     bringValid = Utils.isVaildPhoneNumber(bring);
                }
                // Both addresses must be non-empty and a price must have been received. Any false
                // part produces the toast below.
                return isGetPrice && sendValid && bringValid
                         && receiverAddress.toString().length()!=0 && sendAddress.toString().length()!=0;
            }
        } ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                Log.d(TAG, "accept: aboolean = " +aBoolean);
                if(!aBoolean){
                    ToastUtils.showShortToast("请输入有效的联系人号码");
                }
            }
        });
    }
    /**
     *微信 客户端支付
     * */
    private void initWechatPay() {
        // 必须与自己的app_id 匹配
       iwxapi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        final PayReq reqWechat = new PayReq();
        String url = "http://wxpay.wxutil.com/pub_v2/app/app_pay.php";
        // Logs full request and response bodies through HttpLogger.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpCliect = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        Request request = new Request.Builder().url(url).get().build();
        // enqueue runs the request off the main thread, and onResponse runs on an OkHttp worker
        // thread, so the pay request is sent from there. A failed request produces no pay request
        // at all.
        okHttpCliect.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // The response body is parsed into WeixinPayEnty, whose fields are copied one by
                // one into PayReq below.
                WeixinPayEnty  weixinPayEnty= gson.fromJson(response.body().string(), WeixinPayEnty.class);
                reqWechat.appId = weixinPayEnty.getAppid();
                reqWechat.partnerId = weixinPayEnty.getPartnerid();
                reqWechat.prepayId = weixinPayEnty.getPrepayid();
                // The WeChat app-pay protocol uses the fixed package value "Sign=WXPay"; the sign
                // field must match these same values.
                reqWechat.packageValue = "Sign=WXPay";
                reqWechat.nonceStr = weixinPayEnty.getNoncestr();
                // The numeric timestamp is turned into the String type PayReq requires by
                // concatenating it with "".
                reqWechat.timeStamp = ""+weixinPayEnty.getTimestamp();
                reqWechat.sign = weixinPayEnty.getSign();
                Log.d(TAG, "onResponse: "+weixinPayEnty.toString());
                iwxapi.sendReq(reqWechat);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker usually returns null data, so the fields and beans are left
        // unchanged.
        if (data != null) {
            Uri uri = null;
            Log.d("devuser", "onActivityResult: ");
            switch (requestCode) {
                case SEND_NUMBER:
                    uri = data.getData();
                    Log.d("devuser ", "onActivityResult: uri= " + uri);
                    // 查询联系人电话
                    queryPhoneNumber(uri, SEND_NUMBER);
                    break;
                case RECEIPT_NUMBER: // 存取件时候的收件人电话号码
                    uri = data.getData();
                    queryPhoneNumber(uri, RECEIPT_NUMBER);
                    break;
                case SEND_ADDRESS: // 获取寄件物品地址信息
                    Log.d(TAG, "onActivityResult: ");
                    // The bean is stored before setText, because setText synchronously fires the
                    // combineLatest chain that reads addressSend's coordinates.
                    addressSend = data.getParcelableExtra("address");
                    Log.d(TAG, "onActivityResult: address= "+(addressSend==null));
                    // The shown text is the address joined directly to its detail part. It is the
                    // value that sendRequest later checks for emptiness.
                    tvSendAddress.setText(addressSend.getAddress()+addressSend.getDetailAddress());
                    break;
                case RECEIPT_ADDRESS: // 获取收件人地址信息
                    Log.d(TAG, "onActivityResult: ");
                    // Same order rule as the sender address: addressReceiver must be set before
                    // tvReceiverAddress changes.
                    addressReceiver = data.getParcelableExtra("address");
                    Log.d(TAG, "onActivityResult: address= "+(addressReceiver==null));
                    tvReceiverAddress.setText(addressReceiver.getAddress()+addressReceiver.getDetailAddress());

                    break;
            }

        }
    }

    public void queryPhoneNumber(Uri uri, final int type) {
        if (uri != null) {
            // A null projection returns all columns of the picked row, so the column indexes are
            // looked up by name below.
            CursorLoader cursorLoader = new CursorLoader(this, uri, null, null, null, null);
            cursorLoader.registerListener(1, new Loader.OnLoadCompleteListener<Cursor>() {
                @Override
                public void onLoadComplete(Loader<Cursor> loader, Cursor data) {
                    // Resetting first means an empty cursor still writes "   ()" into the field,
                    // which the pay check then rejects as too short.
                    userName = "";
                    phoneNumber = "";
                    if (data != null) {
                        Log.d("devuser ", "onLoadComplete: data= " + data.getCount());
                        //获得DATA表中的号码和名字
                        if (data.moveToFirst()) {
                            int column = data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            int _name = data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                            phoneNumber = data.getString(column);
                            userName = data.getString(_name);
                            Log.d("devuser ", "onLoadComplete: number= " + phoneNumber + " _name= " + userName);
                        }

                        if (type == SEND_NUMBER) {
                            // The three spaces and "(" must match the split pattern in
                            // sendRequest. For example, "13800000000   (Wang)" splits back to
                            // "13800000000", 11 characters, which then goes to the phone check.
                            etSendNumber.setText(phoneNumber+ "   (" + userName + ")");
                        } else if (type == RECEIPT_NUMBER) {
                            etBringNumber.setText(phoneNumber+ "   (" + userName + ")");
                        }

                    }
                }
            });
            // The query runs in the background; the listener registered above runs when the load
            // completes, and the field is filled only then.
            cursorLoader.startLoading();
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showPrice(PriceEntry priceEntry) {

    }

    @Override
    public void getOrderId(OrderIdEntry orderIdEntry) {

    }

    // 通过订单号进入等待订单界面
    @Override
    public void enterFindQS(String orderId) {
        // The order id travels under the "orderId" extra key, the name the opened activity must
        // read.
        Intent intent = new Intent(this, UserWaitForOrderActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void cancelProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void goToWechatPay(PayEntry payEntry) {

    }

    @Override
    public void goToAccount() {

    }

    @Override
    public void goToZhihubao(PayEntry payEntry) {

    }

    @Override
    public void showGoodsItem(ArrayList<GoodsItemsEntry> itemsEntries) {

    }

}
