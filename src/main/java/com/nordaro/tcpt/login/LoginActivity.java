/*
 * Handles the sign-in screen's taps. A checked phone number leads to password login or an SMS-code
 * request through the presenter, while register, reset password, WeChat and QQ start their own
 * flows. The presenter answers through the View callbacks, which hide the loading dialog and store
 * the token, login flag and phone in SharePreferenceUtils. A successful login is posted as a
 * "login sucess" MessageEvent on EventBus. This activity also receives that event and closes
 * itself, first opening MainActivity when ActivityManagers tracks no screen below it.
 */
package com.nordaro.tcpt.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.UiError;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.DeviceUtils;
import com.nordaro.tcpt.Utils.DialogShow;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.QQLoginResultEntry;
import com.nordaro.tcpt.bean.ThirdLoginRequestEnty;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.ui.MainActivity;
import com.nordaro.tcpt.ui.RememberActivity;
import com.nordaro.tcpt.ui.VerificationCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面：手机号+密码登录、验证码登录、注册、忘记密码、微信和QQ登录
 */
public class LoginActivity extends AppCompatActivity implements LoginConstract.View {

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    /**
     * Created in onCreate and replaceable through setPresenter. Every login request and the
     * release in onDestroy go through it.
     */
    LoginConstract.Presenter mLoginPresenter;
    /**
     * Filled by checkNumber() on each login tap and reused by the later callbacks, so the phone
     * that gets stored is the one that was checked, even if the field has been edited since.
     */
    private String mLoginNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registered here so onMessageEvent hears login events posted from any screen. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mLoginPresenter = new LoginPresenter(this, this);
        // Tracked here so onMessageEvent can ask whether any screen lies below this one.
        ActivityManagers.getInstance().addActivity(this);
    }

    @OnClick({R.id.iv_login_back, R.id.bt_login, R.id.tv_login_code, R.id.tv_login_remember,
            R.id.tv_login_register, R.id.tv_login_wechat, R.id.tv_login_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.bt_login:
                // checkNumber has already shown a toast for a bad number, so the tap returns
                // without showing the loader.
                if (!checkNumber()) return;
                showLoading();
                mLoginPresenter.pwdLogin(mLoginNumber, etLoginPwd.getText().toString());
                break;
            case R.id.tv_login_code:
                if (!checkNumber()) return;
                showLoading();
                mLoginPresenter.isBindPhoneNumber(mLoginNumber, "msgLogin");
                break;
            case R.id.tv_login_remember:
                ActivityUtils.startAvtivity(this, RememberActivity.class);
                break;
            case R.id.tv_login_register:
                // 注册时 type 为空，RegisterAvtivity 以此发送注册验证码
                SharePreferenceUtils.put("type", "");
                ActivityUtils.startAvtivity(this, RegisterAvtivity.class);
                break;
            case R.id.tv_login_wechat:
                // Without the WeChat client installed, the user gets a toast and no auth request
                // is sent.
                if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                    ToastUtils.showShortToast("您还未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_login";
                BaseApplication.mWxApi.sendReq(req);
                break;
            case R.id.tv_login_qq:
                // The callback hands over plain Objects. onSucess casts to QQLoginResultEntry and
                // onFailed casts to UiError, so any other type from the model ends in a
                // ClassCastException.
                LoginModel.getInstance().thirdLogin(this, new LoginCallBack() {
                    @Override
                    public void onSucess(Object o) {
                        ThirdLoginRequestEnty enty = new ThirdLoginRequestEnty();
                        enty.setType("qq");
                        enty.setOpenId(((QQLoginResultEntry) o).getOpenId());
                        // The backend receives the QQ openId together with this device's id.
                        enty.setDeviceId(DeviceUtils.getDeviceId());
                        showLoading();
                        mLoginPresenter.threeThirdQQLogin(enty);
                    }

                    @Override
                    public void onFailed(Object o) {
                        ToastUtils.showShortToast(((UiError) o).errorMessage);
                    }
                });
                break;
        }
    }

    /**
     * Only emptiness and a length of exactly 11 are checked. For example, "1380013800" (10
     * characters) is refused, while any 11 characters pass, digits or not.
     */
    private boolean checkNumber() {
        mLoginNumber = etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(mLoginNumber)) {
            ToastUtils.showToast("手机号不能为空！", Toast.LENGTH_SHORT);
            return false;
        }
        if (mLoginNumber.length() != 11) {
            ToastUtils.showToast("请正确输入正确手机号！", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(LoginConstract.Presenter presenter) {
        mLoginPresenter = presenter;
    }

    @Override
    public void numberGetCodeSucess(UserResultEntry result) {
        hideLoading();
        // Phone and type are saved before VerificationCodeActivity opens, and the Number extra
        // carries the same phone to it.
        SharePreferenceUtils.put("phoneNumber", mLoginNumber);
        SharePreferenceUtils.put("type", "msgLogin");
        Intent intent = new Intent(this, VerificationCodeActivity.class);
        intent.putExtra("Number", mLoginNumber);
        startActivity(intent);
    }

    @Override
    public void numberGetCodeFailed(String msg) {
        hideLoading();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void loginSucess(UserResultEntry result) {
        hideLoading();
        // The token is cut out of data's toString() by stripping braces and "token=". For example,
        // data printing as {token=abc123} gives abc123, but any other key in data would stay in
        // the string.
        String token = result.getData().toString().replace("{", "").replace("}", "").replace("token=", "");
        Log.d("LoginActivity", "loginSucess");
        SharePreferenceUtils.put("token", token);
        SharePreferenceUtils.put("isLogin", true);
        SharePreferenceUtils.put("phoneNumber", mLoginNumber);
        // Nothing is finished here. The posted event reaches this activity's own onMessageEvent,
        // which closes the screen.
        EventBus.getDefault().post(new MessageEvent("login sucess"));
    }

    @Override
    public void loginFaid(String msg) {
        hideLoading();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showLoading() {
        DialogShow.createDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogShow.cancel();
    }

    /**
     * Left empty, so this screen does nothing with the bind result.
     */
    @Override
    public void isBindPhoneNumber(boolean isBind) {
    }

    /**
     * 登录成功（密码、验证码、注册、找回密码、微信或QQ）后关闭登录界面；其下已无页面（如退出登录后）时打开首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("login sucess".equals(messageEvent.getMessage())) {
            // With nothing beneath this screen, finishing alone would leave the app without a
            // visible activity, so the home screen is started first.
            if (!ActivityManagers.getInstance().hasOpenActivityBelow(this)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and undoes the EventBus and ActivityManagers registrations made
        // in onCreate, so a destroyed screen gets no further login events and is no longer counted
        // below others.
        mLoginPresenter.onDestory();
        EventBus.getDefault().unregister(this);
        ActivityManagers.getInstance().removeActivity(this);
    }
}
