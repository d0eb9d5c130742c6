/*
 * Shows the user's avatar, name, phone, credit and balance in a drawer menu and opens account
 * pages in MlBaseWebViewActivity when its items are tapped. Profile values are read from
 * SharePreferenceUtils when the view is built or resumed. They are fetched again from getUserInfo
 * when a local "refresh" broadcast or an EventBus login or update event arrives, and each
 * successful fetch writes the same keys back so later reads show the new data. The "isLogin"
 * preference gates every tap: without it, any tap opens LoginActivity instead.
 */
package com.nordaro.tcpt.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.UserInfoBean;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.LoginActivity;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SlideMenuFragment extends Fragment {



    /**
     * The bound fields below are filled by ButterKnife.bind in onCreateView and stay null until
     * then, so any code that writes to them must run after the view exists.
     */
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_credit)
    TextView userCredit;
    @BindView(R.id.user_info)
    RelativeLayout userInfo;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.now_recharge)
    TextView nowRecharge;
    @BindView(R.id.slide_wait_pay)
    LinearLayout slideWaitPay;
    @BindView(R.id.slide_wait_sure)
    LinearLayout slideWaitSure;
    @BindView(R.id.slide_doing_order)
    LinearLayout slideDoingOrder;
    @BindView(R.id.slide_allorder)
    LinearLayout slideAllorder;
    @BindView(R.id.slide_mycoupon)
    LinearLayout mCoupon;
    @BindView(R.id.slide_collection_slide)
    LinearLayout slideCollectionSlide;
    @BindView(R.id.slide_invite)
    LinearLayout slideInvite;
    @BindView(R.id.slide_common_address)
    LinearLayout slideCommonAddress;
    @BindView(R.id.slide_svip)
    LinearLayout slideSvip;
    @BindView(R.id.slide_user_account_money)
    LinearLayout slideUserAccountMoney;
    @BindView(R.id.slide_order_manager)
    LinearLayout slideOrderManager;
    @BindView(R.id.slide_get_coupon)
    LinearLayout mGetmCoupon;
    @BindView(R.id.slide_setting)
    LinearLayout slideSetting;
    @BindView(R.id.slide_about)
    LinearLayout slide_about;
    @BindView(R.id.slide_update_bussiness)
    LinearLayout slideUpdateBussiness;
    @BindView(R.id.slide_online_service)
    LinearLayout slideOnlineService;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.user_login)
    RelativeLayout userLogin;
    @BindView(R.id.slide_user_account)
    RelativeLayout slideUserAccount;
    @BindView(R.id.slide_toolbar)
    RelativeLayout slideToolbar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.slide_notification)
    ImageView slideNotification;
    @BindView(R.id.credit)
    TextView credit;

    private static final String TAG = "SlideMenuFragment";

    /**
     * Looked up from the host activity in onResume, so it is null until the first resume, and the
     * activity's layout must contain main_drawer.
     */
    DrawerLayout mActivityDrawer;
    /**
     * Registered in onActivityCreated and unregistered in onDestroy.
     */
    BroadcastReceiver mRefreshReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // With attachToRoot set to false, the fragment manager adds the returned view to container
        // itself.
        View view=inflater.inflate(R.layout.slide_layout,container,false);
        // Binding has to come before initView, which writes to the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Fills the header views from stored values, but only when isLogin is set. When the user is
     * logged out, the layout's own defaults stay on screen.
     */
    private void initView() {

        // Registration happens before the early return, so login and update events still arrive
        // when the user starts logged out.
        EventBus.getDefault().register(this);
        if (!SharePreferenceUtils.getBoolean("isLogin")) return;

        // Each key falls back to the default given here when nothing has been stored under it yet.
        String userNameText= (String) SharePreferenceUtils.get("userName","同城快达");
        String userIcon=(String)SharePreferenceUtils.get("userIcon","http://app.delivery.example/static/home/images/head_ico.png");
        String phoneNumber= (String) SharePreferenceUtils.get("phoneNumber","未登录");
        String lxz= (String) SharePreferenceUtils.get("lxz","未登录");
        // Glide ties the image request to this fragment's lifecycle, so the load is dropped if the
        // fragment goes away first.
        Glide.with(this).load(userIcon).into(userAvatar);
        userName.setText(userNameText);
        userPhone.setText(phoneNumber);
        userCredit.setText(lxz);
        // Unlike the keys above, the balance is read with getString and has no default given at
        // this call.
        tvAccountMoney.setText(SharePreferenceUtils.getString("userMoney"));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume because the drawer belongs to the activity's layout, not to this
        // fragment's view.
        mActivityDrawer= (DrawerLayout) getActivity().findViewById(R.id.main_drawer);


        // The stored Boolean is unboxed after the cast; a missing key gives the default false,
        // which reads as logged out.
        boolean isLogin= ((Boolean)SharePreferenceUtils.get("isLogin",false)).booleanValue();
        // This branch runs only when isLogin is false. It fills the views from stored values or
        // their defaults, for example "0.00" for the balance when userMoney was never saved.
        if (!isLogin){
            String userNameText= (String) SharePreferenceUtils.get("userName","同城快达");
            String userIcon=(String)SharePreferenceUtils.get("userIcon","http://app.delivery.example/static/home/images/head_ico.png");
            String phoneNumber= (String) SharePreferenceUtils.get("phoneNumber","未登录");
            String lxz= (String) SharePreferenceUtils.get("lxz","未登录");
            String Money= (String) SharePreferenceUtils.get("userMoney","0.00");
            Glide.with(this).load(userIcon).into(userAvatar);
            userName.setText(userNameText);
            userPhone.setText(phoneNumber);
            userCredit.setText(lxz);
            tvAccountMoney.setText(Money);

        }

        // A new listener is attached on each resume; its four callbacks only log drawer movement
        // and state changes.
        mActivityDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.d(TAG, "onDrawerSlide: ");

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.d(TAG, "onDrawerOpened: ");

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Log.d(TAG, "onDrawerClosed: ");

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.d(TAG, "onDrawerStateChanged: ");

            }
        });



    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listens on the app-local broadcast manager for the CART_BROADCAST action. Only an intent
        // whose "data" extra equals "refresh" leads to a profile reload; any other value is
        // ignored.
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("data");

                // Comparing from the literal side means an intent with no "data" extra (a null
                // msg) is skipped without an exception.
                if ("refresh".equals(msg)) {
                    // Sends the stored token, or an empty string if none is saved, with a
                    // timestamp. The request runs on the io scheduler and results arrive on the
                    // main thread, so the callbacks below can touch views directly.
                    RetrofitUtils.getInstance().apiService.getUserInfo((String) SharePreferenceUtils.get("token", ""), Utils.getTIMESTAMP())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RequestObserver<UserInfoBean>() {
                                @Override
                                public void saveDisponse(Disposable disposable) {

                                }

                                @Override
                                public void onSucess(UserResultEntry enty) {
                                    Log.d("RequestObserver", "onSucess: entry= "+enty.getData().toString());
                                    // The entry's data is cast directly, so the response must
                                    // carry a UserInfoBean or this line throws.
                                    UserInfoBean userInfoBean = (UserInfoBean) enty.getData();

                                    Glide.with(SlideMenuFragment.this).load(userInfoBean.getHeaderImg()).into(userAvatar);
                                    // Setting the flag after a successful fetch also unlocks the
                                    // taps in onViewClick.
                                    SharePreferenceUtils.put("isLogin", true);

                                    userName.setText(userInfoBean.getUsername());
                                    userPhone.setText(userInfoBean.getMobile());
                                    userCredit.setText(userInfoBean.getLxz());
                                    tvAccountMoney.setText(userInfoBean.getMoney());

                                    // These writes let initView and onResume show the fetched
                                    // values later. The phone number is shown but never written
                                    // back, so "phoneNumber" keeps whatever value it had before.
                                    SharePreferenceUtils.put("userName", userInfoBean.getUsername());
                                    SharePreferenceUtils.put("userIcon", userInfoBean.getHeaderImg());
                                    SharePreferenceUtils.put("lxz", userInfoBean.getLxz());
                                    SharePreferenceUtils.put("userMoney", userInfoBean.getMoney());

                                }

                                @Override
                                public void onFailed(String msg) {
                                    // A failure is only logged, and the views keep their current
                                    // text.
                                    Log.d("RequestObserver", "onFailed: msg= " + msg);
                                }
                            });
                }

            }
        };

        // The receiver works through the app-local manager, so only broadcasts sent through
        // LocalBroadcastManager inside this app reach it.
        mLocalBroadcastManager.registerReceiver(mRefreshReceiver, intentFilter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EventBus registration made in initView and the refresh receiver, so no
        // more events or broadcasts reach this fragment.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshReceiver);
    }
    @OnClick({R.id.user_avatar,R.id.tv_account_money,R.id.now_recharge, R.id.slide_wait_pay, R.id.slide_wait_sure, R.id.slide_doing_order, R.id.slide_allorder, R.id.slide_mycoupon, R.id.slide_collection_slide, R.id.slide_invite, R.id.slide_common_address, R.id.slide_svip, R.id.slide_get_coupon, R.id.slide_setting, R.id.slide_about, R.id.slide_notification, R.id.slide_online_service})
    public void onViewClick(View view) {
        // Every id in the @OnClick list comes here. While isLogin is false, any tap opens
        // LoginActivity and returns before the switch.
        boolean isLoginn= ((Boolean)SharePreferenceUtils.get("isLogin",false)).booleanValue();
        if (!isLoginn){
            Intent intent=new Intent(getActivity(),LoginActivity.class);
            startActivity(intent);
            return;
        }


        // Each case opens MlBaseWebViewActivity with a "url" extra naming a page of the account
        // area. The three order filters differ only in their str query value (1, 2 or 3), and the
        // all-orders page has no filter.
        switch (view.getId()) {
            case R.id.now_recharge:
                Intent intent=new Intent(getContext(),MlBaseWebViewActivity.class);
                intent.putExtra("url","http://app.delivery.example/index/ucenter/recharge");
                // Only recharge is started for a result, with request code 1. Because the call
                // goes through the activity, the result arrives in the activity's
                // onActivityResult, not in this fragment's.
                getActivity().startActivityForResult(intent,1);
                break;

            case R.id.tv_account_money://查看账户
                Intent intentmoney=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentmoney.putExtra("url","http://app.delivery.example/index/ucenter/money");
                getActivity().startActivity(intentmoney);
                break;
            case R.id.slide_wait_pay:

                Intent intentpay=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentpay.putExtra("url","http://app.delivery.example/index/ucenter/order?str=1");
                getActivity().startActivity(intentpay);
                break;
            case R.id.slide_wait_sure:
                Intent intentsure=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentsure.putExtra("url","http://app.delivery.example/index/ucenter/order?str=2");
                getActivity().startActivity(intentsure);
                break;
            case R.id.slide_doing_order:
                Intent intentdoing=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentdoing.putExtra("url","http://app.delivery.example/index/ucenter/order?str=3");
                getActivity().startActivity(intentdoing);
                break;
            case R.id.slide_allorder:
                Intent intentorder=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentorder.putExtra("url","http://app.delivery.example/index/ucenter/order");
                getActivity().startActivity(intentorder);
                break;
            case R.id.slide_mycoupon:
                Intent intentcoupon=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentcoupon.putExtra("url","http://app.delivery.example/index/ucenter/mycoupon");
                getActivity().startActivity(intentcoupon);
                break;
            case R.id.slide_collection_slide:
                Intent intentcollection=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentcollection.putExtra("url","http://app.delivery.example/index/ucenter/manage");
                getActivity().startActivity(intentcollection);
                break;
            case R.id.slide_invite:
                Intent intentInvite=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentInvite.putExtra("url","http://app.delivery.example/index/ucenter/invite");
                getActivity().startActivity(intentInvite);
                break;
            case R.id.slide_common_address:
                Intent intentAddress=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentAddress.putExtra("url","http://app.delivery.example/index/ucenter/address");
                getActivity().startActivity(intentAddress);
                break;
            case R.id.slide_svip:
                Intent intentSvip=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentSvip.putExtra("url","http://app.delivery.example/index/ucenter/svip");
                getActivity().startActivity(intentSvip);
                break;
            case R.id.slide_get_coupon:
                Intent intentGetcoupon=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentGetcoupon.putExtra("url","http://app.delivery.example/index/ucenter/couponpass");
                getActivity().startActivity(intentGetcoupon);
                break;
            case R.id.slide_setting:
                Intent intentSetting=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentSetting.putExtra("url","http://app.delivery.example/index/ucenter/set");
                getActivity().startActivity(intentSetting);
                break;
            case R.id.slide_about:
                Intent intentabout=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentabout.putExtra("url","http://app.delivery.example/index/ucenter/about");
                getActivity().startActivity(intentabout);
                break;
            case R.id.slide_notification://消息
                Intent intentmessage=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentmessage.putExtra("url","http://app.delivery.example/index/ucenter/message");
                getActivity().startActivity(intentmessage);
                break;
            case R.id.slide_online_service:
                Intent intentservice=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentservice.putExtra("url","http://app.delivery.example/index/ucenter/server");
                getActivity().startActivity(intentservice);
                break;
            case R.id.user_avatar:
                Intent intentavatar=new Intent(getContext(),MlBaseWebViewActivity.class);
                intentavatar.putExtra("url","http://app.delivery.example/index/ucenter/quality");
                getActivity().startActivity(intentavatar);
                break;
            // Every id in the @OnClick list has its own case, so none of them reaches this branch.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * Runs on the main thread with priority 10, so it is called before lower-priority MessageEvent
     * subscribers receive the same post. The message "login out" resets the header, "login sucess"
     * fetches the profile if isLogin is set, and the type "update_user_info" fetches it without
     * that check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 10)
    public void onMessageEvent(final MessageEvent messageEvent) {

        Log.d(TAG, "onMessageEvent: ");
        String message = messageEvent.getMessage();
        // The isEmpty check guards against a null message before equals is called. Logout resets
        // only the avatar and the name; the phone, credit and balance views keep their last text.
        if (!TextUtils.isEmpty(message)&&message.equals("login out")){//退出

            userAvatar.setImageResource(R.drawable.example_touxiang);
            userName.setText("同城快达");

        }else if (!TextUtils.isEmpty(message)&&messageEvent.getMessage().equals("login sucess")){//登录成功
            Log.d(TAG, "onMessageEvent: slidefragmnet token= "+(String)SharePreferenceUtils.get("token",""));

            // The fetch is skipped unless the sender has already stored isLogin as true.
            boolean isLogin=((Boolean)SharePreferenceUtils.get("isLogin",false)).booleanValue();

            if (isLogin){
                RetrofitUtils.getInstance().apiService.getUserInfo((String)SharePreferenceUtils.get("token",""), Utils.getTIMESTAMP())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RequestObserver<UserInfoBean>() {
                            @Override
                            public void saveDisponse(Disposable disposable) {

                            }

                            @Override
                            public void onSucess(UserResultEntry enty) {
                                Log.d("RequestObserver", "onSucess: entry= "+enty.getData().toString());
                                UserInfoBean userInfoBean= (UserInfoBean) enty.getData();

                                Glide.with(SlideMenuFragment.this).load(userInfoBean.getHeaderImg()).into(userAvatar);
                                SharePreferenceUtils.put("isLogin",true);
                                userName.setText(userInfoBean.getUsername());
                                userPhone.setText(userInfoBean.getMobile());
                                userCredit.setText(userInfoBean.getLxz());
                                tvAccountMoney.setText(userInfoBean.getMoney());
                                SharePreferenceUtils.put("userName",userInfoBean.getUsername());
                                SharePreferenceUtils.put("userIcon",userInfoBean.getHeaderImg());
                                SharePreferenceUtils.put("lxz",userInfoBean.getLxz());
                                SharePreferenceUtils.put("userMoney",userInfoBean.getMoney());
                                // After the profile is stored, posts a new event of type
                                // "hongbao_info". Its boolean value is true when getFlag() returns
                                // 0, and its message is the flag info text.
                                MessageEvent vipeEvent=new MessageEvent();
                                vipeEvent.setType("hongbao_info");
                                vipeEvent.setValues(userInfoBean.getFlag()==0);
                                vipeEvent.setMessage(userInfoBean.getFlagInfo());
                                // This subscriber also receives the new event. Its type matches no
                                // branch here, so only its message text is checked against the
                                // login strings.
                                EventBus.getDefault().post(vipeEvent);
                                ToastUtils.showShortToast("登录成功");

                            }

                            @Override
                            public void onFailed(String msg) {
                                Log.d("RequestObserver", "onFailed: msg= "+msg);
                                // Unlike the broadcast and update paths, a failed fetch after
                                // login is shown to the user as a toast.
                                ToastUtils.showShortToast(msg);

                            }
                        });


            }

        }else if (!TextUtils.isEmpty(messageEvent.getType())&&messageEvent.getType().equals("update_user_info")){

            // Reached only when the message matched neither login case. The fetch runs without
            // checking isLogin, using whatever token is stored, which may be an empty string.
            RetrofitUtils.getInstance().apiService.getUserInfo((String)SharePreferenceUtils.get("token",""), Utils.getTIMESTAMP())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestObserver<UserInfoBean>() {
                        @Override
                        public void saveDisponse(Disposable disposable) {

                        }

                        @Override
                        public void onSucess(UserResultEntry enty) {
                            Log.d("RequestObserver", "onSucess: entry= "+enty.getData().toString());
                            UserInfoBean userInfoBean= (UserInfoBean) enty.getData();

                            Glide.with(SlideMenuFragment.this).load(userInfoBean.getHeaderImg()).into(userAvatar);
                            // A successful update fetch marks the user as logged in, just as the
                            // broadcast path does.
                            SharePreferenceUtils.put("isLogin",true);
                            userName.setText(userInfoBean.getUsername());
                            userPhone.setText(userInfoBean.getMobile());
                            userCredit.setText(userInfoBean.getLxz());
                            tvAccountMoney.setText(userInfoBean.getMoney());
                            SharePreferenceUtils.put("userName",userInfoBean.getUsername());
                            SharePreferenceUtils.put("userIcon",userInfoBean.getHeaderImg());
                            SharePreferenceUtils.put("lxz",userInfoBean.getLxz());
                            SharePreferenceUtils.put("userMoney",userInfoBean.getMoney());
                        }

                        @Override
                        public void onFailed(String msg) {
                            // An update failure is only logged, and the header keeps its previous
                            // values.
                            Log.d("RequestObserver", "onFailed: msg= "+msg);
                        }
                    });

        }
    }
}
