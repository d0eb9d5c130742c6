/*
 * The rider login screen, which signs riders in with a mobile number and password and opens
 * registration or password recovery. onCreate binds the views, registers the screen with
 * ActivityManagers and creates the presenter that does the login. Clicks reach the presenter, or
 * start another screen, through onViewClicked. onDestroy releases the presenter before removing
 * the screen from ActivityManagers.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.qishou.ui.QishouConstract;
import com.nordaro.tcpt.qishou.ui.presenter.QishouPresenter;

/**
 * 骑手登录：手机号加密码登录，也是骑手注册和找回密码的入口
 */
public class QishouLoginActivity extends QiShouBaseActivity implements QishouConstract.QishouLoginAndRegisterView {
    @BindView(R.id.et_login_mobile)
    EditText etMobile;
    @BindView(R.id.et_login_pwd)
    EditText etPwd;
    QishouPresenter qishouPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_login);
        ButterKnife.bind(this);
        // 注册到 ActivityManagers，退出登录 finishAll 时一并关闭
        ActivityManagers.getInstance().addActivity(this);
        // The activity is passed as both arguments, and it implements QishouLoginAndRegisterView.
        // The presenter must exist before any click arrives, so it is created at the end of
        // onCreate.
        qishouPresenter = new QishouPresenter(this, this);
    }

    @OnClick({R.id.tv_login, R.id.tv_qishou_register, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Both fields are sent exactly as typed, with no trimming or checks here, so empty
                // strings reach login unchanged.
                qishouPresenter.login(etMobile.getText().toString(), etPwd.getText().toString());
                break;
            case R.id.tv_qishou_register:
                // Registration and password recovery open on top of this screen without finishing
                // it, so Back returns here.
                ActivityUtils.startAvtivity(this, QiShouRegisterActivity.class);
                break;
            case R.id.tv_forget_pwd:
                ActivityUtils.startAvtivity(this, QishouRememberActivity.class);
                break;
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released first, while the activity is still registered.
        qishouPresenter.onDestory();
        ActivityManagers.getInstance().removeActivity(this);
    }
}
