/*
 * Sends login, third-party login, verification-code and set-password requests for several login
 * screens, and reports each result to the one view it was built with. Every request method builds
 * a call through RetrofitUtils, wraps it in an anonymous RequestObserver, and hands both to
 * addCompositionDisposeable. That method runs the call off the main thread and records its
 * subscription in a shared CompositeDisposable. The callbacks cast mLoginView to the view
 * interface of that method, so the view passed in must implement the interface of every method it
 * calls. onDestory cancels all recorded requests and must come last, since the composite cannot be
 * reused afterwards.
 */
package com.nordaro.tcpt.login;

import android.app.Activity;
import android.util.Log;

import com.nordaro.tcpt.BaseView;
import com.nordaro.tcpt.Utils.DeviceUtils;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.ThirdLoginRequestEnty;
import com.nordaro.tcpt.bean.UserLoginEnty;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoginPresenter implements LoginConstract.Presenter{

    public static final String TAG = "LoginPresenter";
    LoginModel loginModel;
    /**
     * Typed as the base view. Each callback casts it to the interface it needs, so a view lacking
     * that interface fails with ClassCastException only when the response arrives.
     */
    private BaseView mLoginView;
    Activity activity;

    /**
     * Holds the subscription of every request started here so onDestory can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable;

    public LoginPresenter(Activity activity,BaseView loginView)
    {
        this.activity = activity;
        mLoginView = loginView;
        mCompositeDisposable = new CompositeDisposable();
        // Hands this presenter back to the view, so the view's presenter field is set before the
        // constructor returns.
        mLoginView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void threeThirdQQLogin(ThirdLoginRequestEnty thirdLoginRequestEnty) {
            // Sends the third-party openId, device id, login type and client id to the
            // isBindPhoneNumber endpoint. Results go to LoginConstract.View, unlike
            // threeThirdWechatLogin, which uses WechatView.
            addCompositionDisposeable(RetrofitUtils.getInstance().apiService.isBindPhoneNumber
                            (thirdLoginRequestEnty.getOpenId(),
                        thirdLoginRequestEnty.getDeviceId(), thirdLoginRequestEnty.getType(), Utils.getClientId()),
                    new RequestObserver(){

                        // Left empty because addCompositionDisposeable already adds the
                        // subscription to mCompositeDisposable through doOnSubscribe.
                        @Override
                        public void saveDisponse(Disposable disposable) {

                        }

                        @Override
                        public void onSucess(UserResultEntry enty) {
                            ((LoginConstract.View)mLoginView).loginSucess(enty);
                        }

                        @Override
                        public void onFailed(String msg) {
                            ((LoginConstract.View)mLoginView).loginFaid(msg);
                        }
                    });
    }

    @Override
    public void threeThirdWechatLogin(ThirdLoginRequestEnty enty) {
        // Same request as threeThirdQQLogin; only the logging and the WechatView cast in the
        // callbacks differ.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.isBindPhoneNumber
                        (enty.getOpenId(), enty.getDeviceId(), enty.getType(), Utils.getClientId()),
                new RequestObserver(){

                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        Log.d(TAG, "onSucess: userReslutEntry= "+enty.toString());
                        ((LoginConstract.WechatView) mLoginView).loginSucess(enty);
                    }

                    @Override
                    public void onFailed(String msg) {
                        Log.d(TAG, "onFailed: msg= "+msg);
                        ((LoginConstract.WechatView) mLoginView).loginFaid(msg);
                    }
                });
    }

    @Override
    public void userLogin(UserLoginEnty enty) {
        // Logs in with the number, device id and password from the entity. The callbacks cast to
        // the concrete LoginActivity class rather than an interface, so only that activity can
        // receive the result.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.
                        userdoLogin(enty.getUserNumber(),enty.getDeviceId(),
                                enty.getPassWord(),Utils.getClientId()),
                new RequestObserver() {
                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        ((LoginActivity)mLoginView).loginSucess(enty);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ((LoginActivity)mLoginView).loginFaid(msg);
                    }
                });
    }

    @Override
    public void isBindPhoneNumber(String phoneNumer, String type) {

        Log.d(TAG, "isBindPhoneNumber: phone= "+phoneNumer+" type= "+type);
        // Calls sendMessageCode, asking the server to send a code to phoneNumer. type is sent to
        // the server and also picks which view gets the answer.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.sendMessageCode
                        (phoneNumer,type),
                new RequestObserver(){

                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        // type picks the callback: "msgLogin" goes to LoginConstract.View and
                        // "msgFindPwd" goes to RememberPwdView. Any other value, including the
                        // empty default RegisterAvtivity reads from preferences, goes to
                        // RegisterConstract.View. A null type throws here.
                        if(type.equals("msgLogin"))
                        {
                            ((LoginConstract.View)mLoginView).numberGetCodeSucess(enty);
                        }else if(type.equals("msgFindPwd"))
                        {
                            ((LoginConstract.RememberPwdView)mLoginView).numberGetCodeSucess(enty);
                        }else
                        ((RegisterConstract.View)mLoginView).onVerificationSucess(enty);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure follows the same three-way choice as success, so each screen
                        // hears back through its own interface.
                        if(type.equals("msgLogin"))
                        {
                            ((LoginConstract.View)mLoginView).numberGetCodeFailed(msg);
                        }else if(type.equals("msgFindPwd"))
                        {
                            ((LoginConstract.RememberPwdView)mLoginView).numberGetCodeFailed(msg);
                        }else
                            ((RegisterConstract.View)mLoginView).onVerificationFailed(msg);
                    }
                });
    }

    @Override
    public void setUserPwd(String pwd) {
        // The mobile number and type come from shared preferences rather than parameters, so a
        // screen such as RegisterAvtivity must have stored "phoneNumber" first. A missing key
        // sends an empty string.
        HashMap<String,String> params = new HashMap<>();
        params.put("deviceId", DeviceUtils.getDeviceId());
        params.put("mobile",(String) SharePreferenceUtils.get("phoneNumber",""));
        params.put("type", (String) SharePreferenceUtils.get("type",""));
        params.put("password",pwd);
        params.put("clientid", Utils.getClientId());
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.setPwd(params),
                new RequestObserver(){

                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        ((LoginConstract.SettingPwdView)mLoginView).onSettingPwdSucess(enty);
                    }

                    @Override
                    public void onFailed(String msg) {
                          // Failure only shows a toast and never calls SettingPwdView, so the view
                          // receives no failure callback.
                          ToastUtils.showShortToast(msg);
                    }
                });
    }

    @Override
    public void pwdLogin(String user, String pwd) {

        // Same login call as userLogin, but the device id comes from DeviceUtils and the result
        // goes to LoginConstract.View.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.userdoLogin(user,
                DeviceUtils.getDeviceId(),
                pwd,
                Utils.getClientId()),
                new RequestObserver(){

                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        ((LoginConstract.View)mLoginView).loginSucess(enty);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ((LoginConstract.View)mLoginView).loginFaid(msg);
                    }
                });
    }

    /**
     * Runs the request on the IO scheduler and delivers every observer callback on the main
     * thread, so view updates inside the callbacks run on the UI thread. The request is kept until
     * onDestory cancels it.
     */
    public void addCompositionDisposeable(Observable observable,Observer observer) {

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Runs once per subscription, before the observer's onSubscribe. If
                        // onDestory has already disposed the composite, RxJava disposes this new
                        // subscription at once, so a late request is cancelled rather than kept.
                        mCompositeDisposable.add(disposable);
                    }
                })
                .subscribe(observer);
    }

    @Override
    public void onDestory() {
        // Cancels every request still in flight so no callback reaches a finished view. From here
        // on, the composite disposes anything added to it.
        mCompositeDisposable.dispose();
    }

}
