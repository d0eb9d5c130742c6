/*
 * The first step of password recovery. The rider asks for a verification code for a mobile number
 * and then submits the code. A successful code request disables the send button for a 60-second
 * countdown. When the presenter reports that verification passed, loginSucess opens the
 * new-password screen with the number and closes this one. The mobile field carries the number
 * between the click and that callback.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.qishou.ui.QishouConstract;
import com.nordaro.tcpt.qishou.ui.presenter.QishouRememberPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 骑手找回密码：发送验证码，校验通过后去设置新密码
 */
public class QishouRememberActivity extends QiShouBaseActivity implements QishouConstract.QishouRememberView {
    @BindView(R.id.et_remember_mobile)
    EditText etMobile;
    @BindView(R.id.et_remember_yzm)
    EditText etYzm;
    @BindView(R.id.tv_remember_get_yzm)
    TextView tvGetYzm;
    QishouRememberPresenter qishouRememberPresenter;
    /**
     * 校验验证码时的手机号，带到设置密码页
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_remember);
        ButterKnife.bind(this);
        // The activity is passed as both arguments, and it implements QishouRememberView, which
        // declares getYzmSucess and loginSucess.
        qishouRememberPresenter = new QishouRememberPresenter(this, this);
    }

    @OnClick({R.id.tv_remember_get_yzm, R.id.tv_remember_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remember_get_yzm:
                // Only the code request checks the number's format. The next step sends both
                // fields as they are.
                if (Utils.isVaildPhoneNumber(etMobile.getText().toString())) {
                    // The "findPwd" argument goes with every code request made from this screen.
                    qishouRememberPresenter.getYzm(etMobile.getText().toString(), "findPwd");
                } else {
                    ToastUtils.showShortToast("请输入正确手机号");
                }
                break;
            case R.id.tv_remember_next:
                // The number is captured when Next is clicked, not when the code was requested. If
                // the rider edits the field in between, the edited number is the one verified and
                // passed on.
                mobile = etMobile.getText().toString();
                qishouRememberPresenter.vertifyCode(mobile, etYzm.getText().toString());
                break;
        }
    }

    @Override
    public void getYzmSucess() {
        // 60秒后才能重发
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvGetYzm.setEnabled(false);
                        tvGetYzm.setText("重发(" + (60 - aLong) + ")");
                    }
                }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                tvGetYzm.setEnabled(true);
                tvGetYzm.setText("获取");
            }
        }).subscribe();
    }

    @Override
    public void loginSucess(String success) {
        // 验证码正确，去设置新密码
        Intent intent = new Intent(this, QishouSettingPwdActivity.class);
        intent.putExtra("mobile", mobile);
        startActivity(intent);
        // Finishing here means Back from the new-password screen does not return to code entry.
        finish();
    }
}
