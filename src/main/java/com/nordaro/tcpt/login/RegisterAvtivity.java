/*
 * Takes a phone number, checks it, saves it to shared preferences and asks LoginPresenter to send
 * it a verification code, then opens VerificationCodeActivity once that request succeeds. It acts
 * as the presenter's RegisterConstract.View and receives the outcome through onVerificationSucess
 * or onVerificationFailed. It also finishes itself when any MessageEvent is posted on EventBus. On
 * destroy it cancels pending requests and undoes the EventBus and ActivityManagers registrations
 * made in onCreate.
 */
package com.nordaro.tcpt.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.ui.VerificationCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterAvtivity extends AppCompatActivity implements RegisterConstract.View{


    /**
     * Typed as the login presenter because isBindPhoneNumber and onDestory are declared there. It
     * is set both by the LoginPresenter constructor through setPresenter and by the assignment in
     * onCreate, which hold the same object.
     */
    LoginConstract.Presenter mRegisterPresenter;

    @BindView(R.id.iv_register_back)
    ImageView ivRegisterBack;
    @BindView(R.id.iv_register_logo)
    ImageView ivRegisterLogo;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.bt_register_next)
    TextView btRegisterNext;
    @BindView(R.id.ll_register_info)
    LinearLayout llRegisterInfo;
    @BindView(R.id.ll_register_title)
    LinearLayout llRegisterTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_avtivity);

        ButterKnife.bind(this);

        // Must be registered before any MessageEvent can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        mRegisterPresenter = new LoginPresenter(this,this);

        ActivityManagers.getInstance().addActivity(this);
    }

    @OnClick({R.id.bt_register_next, R.id.iv_register_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_register_next:

                if(TextUtils.isEmpty(etRegisterPhone.getText().toString()))
                {
                    ToastUtils.showToast("手机号不能为空！",Toast.LENGTH_SHORT);
                    return;
                }

                // Only the length is checked: "1380013800" (10 digits) is rejected, while any 11
                // characters pass.
                if(etRegisterPhone.getText().toString().length()!=11)
                {
                    ToastUtils.showToast("请正确输入正确手机号！",Toast.LENGTH_SHORT);
                    return;
                }

                // Stored so LoginPresenter.setUserPwd can later send it as the mobile parameter.
                SharePreferenceUtils.put("phoneNumber",etRegisterPhone.getText().toString());
                Log.d("devuser ", "onViewClicked: phoneNumber= "+etRegisterPhone.getText().toString());
                // The type is read from preferences with an empty default. The presenter reports
                // back through this activity's RegisterConstract.View methods only when the stored
                // type is neither "msgLogin" nor "msgFindPwd".
                mRegisterPresenter.isBindPhoneNumber(etRegisterPhone.getText().toString(),
                        (String) SharePreferenceUtils.get("type",""));
                break;
            case R.id.iv_register_back:
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mRegisterPresenter = (LoginConstract.Presenter) presenter;
    }

    @Override
    public void onVerificationSucess(UserResultEntry enty) {
        Intent intent = new Intent(this, VerificationCodeActivity.class);

        // Reads the field again when the response arrives; if it was cleared while the request
        // ran, no screen is opened.
        String inputNumber = etRegisterPhone.getText().toString();
        if(!TextUtils.isEmpty(inputNumber))
        {
            intent.putExtra("Number",inputNumber);
            startActivity(intent);
        }

    }

    @Override
    public void onVerificationFailed(String msg) {

        ToastUtils.showToast(msg,Toast.LENGTH_LONG);
    }


    /**
     * Priority 10 delivers the event here before lower-priority subscribers on the main thread.
     * Any MessageEvent closes this screen, whatever it contains.
     */
    @Subscribe(priority = 10,threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent)
    {
        Log.d("ContentValues", "onMessageEvent: loginActivity");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so a late response cannot call back into this destroyed
        // activity.
        mRegisterPresenter.onDestory();
        EventBus.getDefault().unregister(this);
        ActivityManagers.getInstance().removeActivity(this);
    }
}
