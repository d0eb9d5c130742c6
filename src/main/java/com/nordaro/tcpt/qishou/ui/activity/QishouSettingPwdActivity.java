package com.nordaro.tcpt.qishou.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.DialogShow;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.qishou.ui.QishouConstract;
import com.nordaro.tcpt.qishou.ui.presenter.QishouSettingPwdPresenter;
import com.nordaro.tcpt.qishou.utils.QishouSpType;

/**
 * 骑手设置新密码（找回密码第二步），成功后直接登录进骑手首页
 */
public class QishouSettingPwdActivity extends AppCompatActivity implements QishouConstract.QishouSettingPwdView {
    EditText etNewPwd;
    QishouSettingPwdPresenter qishouSettingPwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_setting_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        qishouSettingPwdPresenter = new QishouSettingPwdPresenter(this, this);
        findViewById(R.id.tv_commit_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 实现的参数是 (mobile, pwd)
                qishouSettingPwdPresenter.setNewPwd(getIntent().getStringExtra("mobile"), etNewPwd.getText().toString());
            }
        });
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
    public void loginFailed(String failed) {
        ToastUtils.showShortToast(failed);
    }

    @Override
    public void showLoginToast(String tips) {
        ToastUtils.showShortToast(tips);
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
    public void setPresenter(BasePresenter presenter) {
    }
}
