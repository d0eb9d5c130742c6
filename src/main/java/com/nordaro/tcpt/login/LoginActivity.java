package com.nordaro.tcpt.login;

import android.support.v7.app.AppCompatActivity;

import com.nordaro.tcpt.bean.UserResultEntry;

public class LoginActivity extends AppCompatActivity implements LoginConstract.View {

    @Override
    public void setPresenter(LoginConstract.Presenter presenter) {
    }

    @Override
    public void numberGetCodeSucess(UserResultEntry result) {
    }

    @Override
    public void numberGetCodeFailed(String msg) {
    }

    @Override
    public void loginSucess(UserResultEntry result) {
    }

    @Override
    public void loginFaid(String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void isBindPhoneNumber(boolean isBind) {
    }
}
