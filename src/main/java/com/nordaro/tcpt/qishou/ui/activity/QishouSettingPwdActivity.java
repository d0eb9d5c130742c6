/*
 * The second step of password recovery. The rider types a new password, and the mobile number
 * passed in by the recovery screen is sent with it to the presenter. The presenter is created in
 * onCreate and called from the single commit click.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.qishou.ui.QishouConstract;
import com.nordaro.tcpt.qishou.ui.presenter.QishouSettingPwdPresenter;

/**
 * 骑手设置新密码（找回密码第二步），成功后直接登录进骑手首页
 */
public class QishouSettingPwdActivity extends QiShouBaseActivity implements QishouConstract.QishouSettingPwdView {
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    QishouSettingPwdPresenter qishouSettingPwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_setting_pwd);
        ButterKnife.bind(this);
        qishouSettingPwdPresenter = new QishouSettingPwdPresenter(this, this);
    }

    @OnClick(R.id.tv_commit_pwd)
    public void onViewClicked() {
        // 实现的参数是 (mobile, pwd)
        qishouSettingPwdPresenter.setNewPwd(getIntent().getStringExtra("mobile"), etNewPwd.getText().toString());
    }
}
