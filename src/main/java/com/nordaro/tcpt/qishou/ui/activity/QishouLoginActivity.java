package com.nordaro.tcpt.qishou.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.DialogShow;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.qishou.ui.QishouConstract;
import com.nordaro.tcpt.qishou.ui.presenter.QishouPresenter;
import com.nordaro.tcpt.qishou.utils.QishouSpType;

/**
 * 骑手登录：手机号加密码登录，也是骑手注册和找回密码的入口
 */
public class QishouLoginActivity extends AppCompatActivity implements QishouConstract.QishouLoginAndRegisterView, View.OnClickListener {
    EditText etMobile;
    EditText etPwd;
    QishouPresenter qishouPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_login);
        // 注册到 ActivityManagers，退出登录 finishAll 时一并关闭
        ActivityManagers.getInstance().addActivity(this);
        etMobile = findViewById(R.id.et_login_mobile);
        etPwd = findViewById(R.id.et_login_pwd);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_qishou_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        qishouPresenter = new QishouPresenter(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                qishouPresenter.login(etMobile.getText().toString(), etPwd.getText().toString());
                break;
            case R.id.tv_qishou_register:
                ActivityUtils.startAvtivity(this, QiShouRegisterActivity.class);
                break;
            case R.id.tv_forget_pwd:
                ActivityUtils.startAvtivity(this, QishouRememberActivity.class);
                break;
        }
    }

    @Override
    public void loginSucess(String token) {
        if (token != null) {
            SharePreferenceUtils.put(QishouSpType.token.name(), token);
            ActivityUtils.startAvtivity(this, QishouHomeActivity.class);
            finish();
        }
    }

    @Override
    public void loginFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showLoginToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showLoading() {
        DialogShow.createDialog(this);
    }

    @Override
    public void cancelLoading() {
        DialogShow.cancel();
    }

    @Override
    public void showCityName(String cityName) {
    }

    @Override
    public void getYzmSucess() {
    }

    @Override
    public void login() {
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagers.getInstance().removeActivity(this);
    }
}
