/*
 * Starts password recovery: reads the phone number typed by the user and asks the LoginPresenter
 * whether it is bound, using the type "msgFindPwd". The presenter reports back through the
 * RememberPwdView callbacks. On success, the number and the type are saved in SharePreferenceUtils
 * and VerificationCodeActivity is opened. On failure, the message is shown as a toast. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, and it finishes when
 * any MessageEvent arrives.
 */
package com.nordaro.tcpt.ui;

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
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.LoginConstract;
import com.nordaro.tcpt.login.LoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RememberActivity extends AppCompatActivity implements LoginConstract.RememberPwdView {


    @BindView(R.id.iv_remember_back)
    ImageView ivRememberBack;
    @BindView(R.id.iv_remember_logo)
    ImageView ivRememberLogo;
    @BindView(R.id.ll_remember_title)
    LinearLayout llRememberTitle;
    @BindView(R.id.tv_register_title)
    TextView tvRegisterTitle;
    @BindView(R.id.et_remember_phone)
    EditText etRememberPhone;
    @BindView(R.id.ll_remember_info)
    LinearLayout llRememberInfo;
    @BindView(R.id.bt_remember_next)
    TextView btRememberNext;
    private String mRememberNumber;
    /**
     * Created in onCreate and replaceable through setPresenter. onDestroy calls it, so it must be
     * non-null by then.
     */
    LoginConstract.Presenter rememberPwdPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        rememberPwdPresenter = new LoginPresenter(this, this);
    }

    @OnClick(R.id.bt_remember_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_remember_next: {
                // The number is kept in a field because the success callback saves it later. The
                // text is passed as typed, even if empty, with no check here.
                mRememberNumber = etRememberPhone.getText().toString();
                // 判断手机号是否已经绑定
                rememberPwdPresenter.isBindPhoneNumber(mRememberNumber, "msgFindPwd");
            }
            break;
        }
    }

    @Override
    public void setPresenter(LoginConstract.Presenter presenter) {
        // Replaces the presenter created in onCreate; onDestroy then releases whichever one is
        // current.
        rememberPwdPresenter = presenter;
    }

    @Override
    public void numberGetCodeSucess(UserResultEntry userResultEntry) {
        // Saves both values before starting VerificationCodeActivity, so that screen can read them
        // from preferences.
        SharePreferenceUtils.put("phoneNumber", mRememberNumber);
        SharePreferenceUtils.put("type", "msgFindPwd");
        ActivityUtils.startAvtivity(this, VerificationCodeActivity.class);
    }

    @Override
    public void numberGetCodeFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own resources before EventBus unregistration ends event
        // delivery.
        rememberPwdPresenter.onDestory();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Log.d("ContentValues", "onMessageEvent: loginActivity");
        finish();
    }
}
