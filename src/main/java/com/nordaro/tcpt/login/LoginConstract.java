/*
 * Defines the contract between the login screens and their presenter. All four view types use the
 * same Presenter type, so one presenter implementation can serve the main login, WeChat binding,
 * password setting and forgotten-password screens. The presenter takes the requests: password
 * login, a check for a bound phone, QQ and WeChat login, user login, and setting a new password.
 * Each view receives its results through paired success and failure callbacks, and failures arrive
 * as plain message strings.
 */
package com.nordaro.tcpt.login;

import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.BaseView;
import com.nordaro.tcpt.bean.ThirdLoginRequestEnty;
import com.nordaro.tcpt.bean.UserLoginEnty;
import com.nordaro.tcpt.bean.UserResultEntry;

/**
 * 登录界面
 */

public interface LoginConstract {
    /**
     * This is the main login screen. It receives the results of code requests and logins, turns
     * the loading indicator on and off, and learns whether a phone number is bound.
     */
    interface View extends BaseView<Presenter> {



        /**
         * 通过手机号获取的验证码返回结果
         */
        void numberGetCodeSucess(UserResultEntry result);

        void numberGetCodeFailed(String msg);

        /**
         * 登陆的返回结果
         */
        void loginSucess(UserResultEntry result);

        void loginFaid(String msg);

        void showLoading();
        void hideLoading();

        /**
         * This takes a boolean result, unlike the other callbacks, which take a UserResultEntry or
         * a string.
         */
        void isBindPhoneNumber(boolean isBind);
    }
    /**
     * 微信绑定账号
     */
    interface WechatView extends BaseView<Presenter>{
        void loginSucess(UserResultEntry result);
        void loginFaid(String msg);

    }

    /**
     * 设置密码
     */
    interface SettingPwdView extends BaseView<Presenter>{
        void onSettingPwdSucess(UserResultEntry userResultEntry);
        void onSettingPwdFailed(String error);

    }




    /**
     * 忘记密码
     */
    interface RememberPwdView extends BaseView<Presenter>{
        void numberGetCodeSucess(UserResultEntry result);
        void numberGetCodeFailed(String msg);
    }


    interface Presenter extends BasePresenter {

        //通过手机号获取验证码
        void pwdLogin(String phone,String pwd);
        //忘记密码情况下，通过原始手机号获取验证码
        void isBindPhoneNumber(String phoneNumber, String type);
        //三方qq登录
        void threeThirdQQLogin(ThirdLoginRequestEnty thirdLoginEnty);
        //三方微信登录
        void threeThirdWechatLogin(ThirdLoginRequestEnty thirdLoginEnty);

        //登录
        void userLogin(UserLoginEnty loginData);
        //忘记密码设置新密码
        void setUserPwd(String strContent);
        //页面关闭时取消未完成的请求
        void onDestory();
    }
}
