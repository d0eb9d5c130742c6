/*
 * Checks an SMS code typed by the user for one of four flows picked by mType: code login, password
 * recovery, WeChat phone binding, or registration. The next button builds a parameter map and
 * passes the chosen API call to request(), which runs it on the IO scheduler and handles the
 * result on the main thread. Login success stores the token and posts "login sucess". Because this
 * activity is registered on EventBus from onCreate to onDestroy, it receives that event itself and
 * finishes. Every other flow opens SettingPasswordActivity on success.
 */
package com.nordaro.tcpt.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.DeviceUtils;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.SettingPasswordActivity;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入验证码界面。手机号来自 extra "Number"（注册、验证码登录），没有时取 "phoneNumber"（找回密码）；
 * "type" 决定这一步：msgLogin 验证码登录，msgFindPwd 找回密码，wechat 微信绑定手机号，其它为注册。
 * 找回密码、注册和绑定之后去设置密码。
 */
public class VerificationCodeActivity extends AppCompatActivity {

    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * The intent extra "Number", or the stored "phoneNumber" preference when the extra is missing
     * or empty. It is sent as "mobile" in every request.
     */
    private String mNumber;
    /**
     * Read once in onCreate from the stored "type" preference, defaulting to "". It decides both
     * which call is made and how success is handled; "" falls through to registration.
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        // Must follow setContentView, because binding looks up tvCodePhone and etCode in the
        // inflated content.
        ButterKnife.bind(this);
        // Registered before any request can finish, so the login event that request() posts
        // reaches this activity's onMessageEvent.
        EventBus.getDefault().register(this);
        ActivityManagers.getInstance().addActivity(this);
        mNumber = getIntent().getStringExtra("Number");
        // TextUtils.isEmpty treats a missing extra (null) and "" alike, so both fall back to the
        // preference.
        if (TextUtils.isEmpty(mNumber)) {
            mNumber = (String) SharePreferenceUtils.get("phoneNumber", "");
        }
        mType = (String) SharePreferenceUtils.get("type", "");
        tvCodePhone.setText("验证码已发送至 " + mNumber);
    }

    @OnClick({R.id.bt_code_next, R.id.iv_code_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_code_next:
                String code = etCode.getText().toString();
                // Only emptiness is checked; any non-empty text is sent as the code.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空！", Toast.LENGTH_SHORT);
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("mobile", mNumber);
                params.put("code", code);
                // Password recovery sends only mobile and code and returns before the device
                // fields are added.
                if (mType.equals("msgFindPwd")) {
                    request(RetrofitUtils.getInstance().apiService.findPwd(params));
                    return;
                }
                // The three remaining flows also carry device id and client id.
                params.put("deviceId", DeviceUtils.getDeviceId());
                params.put("clientid", Utils.getClientId());
                if (mType.equals("msgLogin")) {
                    request(RetrofitUtils.getInstance().apiService.codedoLogin(params));
                } else if (mType.equals("wechat")) {
                    // 微信登录未绑定手机号：用微信回调时保存的资料绑定
                    params.put("openId", SharePreferenceUtils.get("openId", ""));
                    params.put("nickName", SharePreferenceUtils.get("nickName", ""));
                    params.put("icon", SharePreferenceUtils.get("icon", ""));
                    params.put("gender", SharePreferenceUtils.get("gender", ""));
                    // Sends mType itself, which is "wechat" on this path.
                    params.put("type", mType);
                    request(RetrofitUtils.getInstance().apiService.thirddoLogin(params));
                } else {
                    // Any other mType, including "", is treated as registration.
                    request(RetrofitUtils.getInstance().apiService.msgRegister(params));
                }
                break;
            case R.id.iv_code_back:
                finish();
                break;
        }
    }

    /**
     * All four flows share this observer, so success handling branches on mType again rather than
     * on which call was made.
     */
    private void request(Observable<UserResultEntry> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver() {
                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        if (mType.equals("msgLogin")) {
                            // The token is cut out of the data's string form: data printing as
                            // "{token=abc123}" loses the braces and "token=", leaving "abc123".
                            String token = enty.getData().toString().replace("{", "").replace("}", "").replace("token=", "");
                            Log.d("ContentValues", "loginSucess");
                            SharePreferenceUtils.put("token", token);
                            SharePreferenceUtils.put("isLogin", true);
                            // Posting this event finishes this activity through onMessageEvent,
                            // and also reaches any other registered subscriber.
                            EventBus.getDefault().post(new MessageEvent("login sucess"));
                        } else {
                            // Registration, WeChat binding and recovery all continue to setting a
                            // password.
                            ActivityUtils.startAvtivity(VerificationCodeActivity.this, SettingPasswordActivity.class);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // The server's message is shown as is.
                        ToastUtils.showShortToast(msg);
                    }
                });
    }

    /**
     * 登录成功后关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The constant is compared first, so a null message does not throw.
        if ("login sucess".equals(messageEvent.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        ActivityManagers.getInstance().removeActivity(this);
    }
}
