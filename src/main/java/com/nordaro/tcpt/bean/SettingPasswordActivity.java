/*
 * Screen where the user enters a password. The next button checks the length and hands the
 * password to a LoginPresenter, which reports back through onSettingPwdSucess or
 * onSettingPwdFailed. On success the token and a login flag go to shared preferences, and
 * MessageEvents are posted on the default EventBus. The activity subscribes to MessageEvent
 * itself, so its own posts, or any other MessageEvent, finish it.
 */
package com.nordaro.tcpt.bean;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.login.LoginConstract;
import com.nordaro.tcpt.login.LoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置密码界面
 */
public class SettingPasswordActivity extends AppCompatActivity implements LoginConstract.SettingPwdView {

    String mPassWord;
    @BindView(R.id.iv_pwd_back)
    ImageView ivPwdBack;
    @BindView(R.id.iv_pwd_logo)
    ImageView ivPwdLogo;
    @BindView(R.id.tv_set_pwd)
    TextView tvSetPwd;
    @BindView(R.id.et_input_pwd)
    EditText etInputPwd;
    @BindView(R.id.bt_pwd_next)
    TextView btPwdNext;
    @BindView(R.id.ll_register_info)
    LinearLayout llRegisterInfo;
    @BindView(R.id.ll_pwd_title)
    LinearLayout llPwdTitle;
    LoginConstract.Presenter settingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, which finds the bound views in the
        // inflated layout. The EventBus and ActivityManagers registrations made here are undone in
        // onDestroy.
        setContentView(R.layout.activity_setting_password);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ActivityManagers.getInstance().addActivity(this);
        settingPresenter = new LoginPresenter(this, this);

    }

    @OnClick(R.id.bt_pwd_next)
    public void onViewClicked(View view) {
        mPassWord = etInputPwd.getText().toString();
        // Only the length is checked, e.g. 12345 (five characters) shows a toast and stays on
        // screen, while 123456 goes to the presenter.
        if (mPassWord.length()< 6){
            ToastUtils.showLongToast("\u5bc6\u7801\u4e0d\u5c11\u4e8e\u516d\u4f4d");
        }else {
            settingPresenter.setUserPwd(mPassWord);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        settingPresenter.onDestory();
        EventBus.getDefault().unregister(this);
        ActivityManagers.getInstance().removeActivity(this);
    }

    /**
     * Any MessageEvent finishes this screen, whatever its message. Priority 10 delivers it ahead
     * of lower-priority subscribers, and MAIN runs finish on the UI thread.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Log.d("ContentValues", "onMessageEvent: loginActivity");
        finish();
    }

    @Override
    public void setPresenter(LoginConstract.Presenter presenter) {
        this.settingPresenter = presenter;
    }

    @Override
    public void onSettingPwdSucess(UserResultEntry login) {
        String type = (String) SharePreferenceUtils.get("type", "");
        SharePreferenceUtils.put("isLogin", true);
        // type is read with an empty default, so a missing key falls to the else branch. Both
        // branches store the same token, and msgFindPwd also posts change pwd sucess before login
        // sucess.
        if (type.equals("msgFindPwd")){
            // The token is cut out of the data's string form by deleting every brace and the text
            // token=, e.g. {token=abc123} becomes abc123.
            String token = login.getData().toString().replace("{", "").replace("}","").replace("token=", "");
            SharePreferenceUtils.put("token", token);
            EventBus.getDefault().post(new MessageEvent("change pwd sucess"));
            EventBus.getDefault().post(new MessageEvent("login sucess"));//修改密码成功后自动登录状态
        }else {
            String token = login.getData().toString().replace("{", "").replace("}","").replace("token=", "");
            Log.d("ContentValues", "loginSucess");
            SharePreferenceUtils.put("token", token);
            EventBus.getDefault().post(new MessageEvent("login sucess"));
        }
    }

    @Override
    public void onSettingPwdFailed(String failed) {
        ToastUtils.showShortToast(failed);
        finish();
    }


}
