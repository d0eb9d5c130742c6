/*
 * Pairs the rider screens' view interfaces with their presenter interfaces: home, login and
 * register, Remember, and new-password setting. Each view extends BaseView typed with
 * BasePresenter, and each presenter extends BasePresenter. Several views repeat the same login,
 * toast and loading callbacks, and QiShouBaseActivity implements those once.
 */
package com.nordaro.tcpt.qishou.ui;

import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.BaseView;
import com.nordaro.tcpt.bean.QishouIndexEntry;
import com.nordaro.tcpt.bean.QishouOrderEntry;

public interface QishouConstract {
     /**
      * Home screen: updateUI renders the index data, showUpdateQsStatus reflects a status value,
      * and showQdPopWindow receives a single order entry.
      */
     interface QishouHomeView extends BaseView<BasePresenter>{
        void updateUI(QishouIndexEntry qishouIndexEntry);
        void showErrorToast(String error);
        void showLoginToast(String error);
        void showUpdateQsStatus(int qs_status);
        void showLoading();
        void cancelLoading();
        void showQdPopWindow(QishouOrderEntry qishouOrderEntry);
    }
    interface QishouHomePresenter extends BasePresenter{
        void updateQsStatus(int qsstatus);
        void requestHomePage();
        void getOrderInfo(String id);
    }

    /**
     * Holds the login callbacks plus showCityName and getYzmSucess, which match getCurrentCityName
     * and getYzm in QishouRegisterPresenter.
     */
    interface QishouLoginAndRegisterView extends BaseView<BasePresenter>{
        void loginSucess(String success);
        void loginFailed(String failed);
        void showLoginToast(String tips);
        void showLoading();
        void cancelLoading();
        void showCityName(String cityName);
        void getYzmSucess();
        void login();
    }
    interface QishouLoginPresenter extends BasePresenter{
        void login(String phone, String pwd);
    }
    /**
     * getYzm takes a type string that tells the flows apart. commitRegister takes the code and the
     * password plus tc_phone.
     */
    interface QishouRegisterPresenter extends BasePresenter{
        void getYzm(String phone,String type);
        void commitRegister(String phone, String yzm, String pwd, String tc_phone);
        void getCurrentCityName();
    }

    interface QishouRememberView extends BaseView<BasePresenter> {
        void loginSucess(String success);
        void loginFailed(String failed);
        void showLoginToast(String tips);
        void showLoading();
        void cancelLoading();
        void getYzmSucess();
    }

    /**
     * Offers getYzm, vertifyCode and commitRegister. commitRegister takes the code with two
     * password strings, psw and ok_psw.
     */
    interface QishouRememberPresenter extends BasePresenter {
        void getYzm(String phone,String type);
        void vertifyCode(String phone, String code);
        void commitRegister(String phone, String code, String psw, String ok_psw);
    }

    /**
     * Has the same success, failure, toast and loading callbacks as the other account views, but
     * no code or city callbacks.
     */
    interface QishouSettingPwdView extends BaseView<BasePresenter> {
        void loginSucess(String success);
        void loginFailed(String failed);
        void showLoginToast(String tips);
        void showLoading();
        void cancelLoading();
    }

    /**
     * Both entries are passed through as they are.
     */
    interface QishouSettingPwdPresenter extends BasePresenter {
        void setNewPwd( String mobile, String pwd);
    }
}
