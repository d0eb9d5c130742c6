/*
 * Shared implementation of the login, toast and loading callbacks that the rider account view
 * interfaces declare, so subclasses need not repeat them.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.support.v7.app.AppCompatActivity;

import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.DialogShow;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.qishou.utils.QishouSpType;

/**
 * Base class for the rider account screens: the view callbacks their presenters share.
 */
public class QiShouBaseActivity extends AppCompatActivity {

    /**
     * 登录成功（登录或设置新密码）：保存 token，进入骑手首页
     */
    public void loginSucess(String token) {
        // A null token does nothing: nothing is saved, there is no navigation, and the screen
        // stays open.
        if (token != null) {
            SharePreferenceUtils.put(QishouSpType.token.name(), token);
            ActivityUtils.startAvtivity(this, QishouHomeActivity.class);
            // Finishing after starting the home screen removes this account screen from the back
            // stack.
            finish();
        }
    }

    public void loginFailed(String failed) {
        ToastUtils.showShortToast(failed);
    }

    public void showLoginToast(String tips) {
        ToastUtils.showShortToast(tips);
    }

    public void showLoading() {
        // The dialog is held by DialogShow, so cancelLoading closes it through DialogShow.cancel
        // without a reference to this activity.
        DialogShow.createDialog(this);
    }

    public void cancelLoading() {
        DialogShow.cancel();
    }

    public void setPresenter(BasePresenter presenter) {
    }
}
