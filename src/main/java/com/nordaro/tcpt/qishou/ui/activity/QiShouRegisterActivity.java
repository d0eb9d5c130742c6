/*
 * Runs a rider registration screen that binds its views, builds a presenter with itself as the
 * view, and asks that presenter for the current city name, which comes back through showCityName.
 * Four inputs (mobile, code, password, agreement checkbox) are combined reactively into the
 * isInfoFull flag and the tips message. The commit click then either passes the fields to the
 * presenter or shows tips. A code request goes to the presenter, and only its success callback
 * starts the 60-second resend countdown. The activity registers with ActivityManagers in onCreate
 * and removes itself in onDestroy.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.DialogShow;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.qishou.ui.QishouConstract;
import com.nordaro.tcpt.qishou.ui.presenter.QishouRegisterPresenter;
import com.nordaro.tcpt.qishou.utils.QishouSpType;
import com.nordaro.tcpt.ui.MlBaseWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.util.concurrent.TimeUnit;

/**
 * The presenter drives this screen by calling these view methods: loading dialog, toasts, city
 * name, code success and login success.
 */
public class QiShouRegisterActivity extends AppCompatActivity implements QishouConstract.QishouLoginAndRegisterView {
    private static final String TAG = "QiShouRegisterActivity";
    @BindView(R.id.cb_xieyi)
    CheckBox cbXieyi;
    @BindView(R.id.et_pwd)
    EditText etpwd;
    @BindView(R.id.tv_commit_register)
    TextView tvCommitRegister;
    @BindView(R.id.ll_register_info)
    LinearLayout llRegisterInfo;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_yzm)
    EditText etGetYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.et_introductor)
    EditText tvIntroductor;
    @BindView(R.id.tv_agreement)
    TextView tvAggreement;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_current_city)
    TextView currentCity;

    /**
     * Created in onCreate and passed this twice; every network action in this screen goes through
     * it.
     */
    QishouRegisterPresenter qishouRegisterPresenter;
    /**
     * info是否填全了
     */
    boolean isInfoFull;
    /**
     * Holds the message of the first failed check in the latest validation pass. The commit click
     * reads it only when isInfoFull is false.
     */
    String tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_shou_register);
        // Binding must come before the presenter and initEvent, because both use the bound views.
        ButterKnife.bind(this);
        ActivityManagers.getInstance().addActivity(this);
        qishouRegisterPresenter = new QishouRegisterPresenter(this, this);
        // The answer arrives asynchronously through showCityName.
        qishouRegisterPresenter.getCurrentCityName();
        initEvent();

    }

    private void initEvent() {

        Observable<CharSequence> et_mobile = RxTextView.textChanges(etMobile);
        Observable<CharSequence> et_yzm = RxTextView.textChanges(etGetYzm);//获取验证码的输入验证码EditText
        Observable<CharSequence> et_pwd = RxTextView.textChanges(etpwd); //密码输入框
        Observable<Boolean> et_checkbox = RxCompoundButton.checkedChanges(cbXieyi);//勾选跑男协议的CheckBox
        // combineLatest re-runs the check whenever any of the four sources changes, using the
        // latest value of each. RxBinding's textChanges and checkedChanges emit their current
        // value on subscribe, so the check first runs inside initEvent and both flag and tips are
        // set before any click.
        Observable.<CharSequence, CharSequence, CharSequence, Boolean, Boolean>combineLatest(et_mobile, et_yzm, et_pwd, et_checkbox,
                new Function4<CharSequence, CharSequence, CharSequence, Boolean, Boolean>() {

                    @Override
                    public Boolean apply(CharSequence one, CharSequence two, CharSequence three, Boolean four) throws Exception {
                        Log.d(TAG, "apply: one= " + one + " two= " + two + " three= " + three.length() + " four= " + four);
                        boolean isOne;
                        boolean isTwo;
                        boolean isThree;
                        boolean isfour;
                        // Checks run in order and stop at the first failure. For example, a valid
                        // 11-digit mobile with code "12" sets tips to the code prompt and returns
                        // false, whatever the password or checkbox hold.
                        if (one.length() == 11 && Utils.isVaildPhoneNumber(one.toString())) {
                            isOne = true;
                        } else {
                            tips = "请输入正确手机号";
                            return false;
                        }

                        // Only a code of exactly 4 characters passes: "1234" is accepted, while
                        // "123" and "12345" are rejected.
                        if (two.length() > 0 && two.length() ==4) {
                            isTwo = true;
                        } else {
                            tips = "请输入验证码";
                            return false;
                        }
                        if (three.length() > 0) {
                            isThree = true;
                        } else {
                            tips = "请输入密码";
                            return false;
                        }
                        if (four) {
                            isfour = true;
                        } else {
                            tips = "你必须同意跑男协议才能注册";
                            return false;
                        }


                        // Reached only after all four checks set their flags, so this always
                        // yields true.
                        return isOne && isTwo && isThree && isfour;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Caches the result so the commit click reads a flag instead of validating again.
                isInfoFull = aBoolean;
            }
        });


    }

    /**
     * Does nothing; the presenter is built directly in onCreate.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {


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
    public void login() {
    }

    @Override
    public void getYzmSucess() {
        // Called by the presenter after a code request succeeds, so the countdown starts only on
        // success, not on the click itself.
        getYzm();
    }

    @Override
    public void loginSucess(String token) {
        // A null token leaves the user on this screen with nothing stored.
        if (token != null) {
            // Stored under the enum constant's name as key, then the home screen opens and this
            // one finishes.
            SharePreferenceUtils.put(QishouSpType.token.name(), token);
            ActivityUtils.startAvtivity(this, QishouHomeActivity.class);
            finish();
        }
    }

    @Override
    public void loginFailed(String msg) {

    }

    @Override
    public void showLoginToast(String msg) {
        Log.d(TAG, "showLoginToast: msg= " +msg);
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showCityName(String cityName) {
        currentCity.setText(cityName);
    }

    @OnClick({R.id.toolbar, R.id.et_mobile, R.id.tv_get_yzm, R.id.et_pwd, R.id.et_introductor,
            R.id.ll_register_info, R.id.tv_commit_register, R.id.cb_xieyi, R.id.tv_agreement,
            R.id.tv_current_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_register:

                if (isInfoFull) {
                     // Sends the raw text of all four fields. The introducer field is not part of
                     // validation and may be empty.
                     qishouRegisterPresenter.commitRegister(etMobile.getText().toString(),
                             etGetYzm.getText().toString(), etpwd.getText().toString(),tvIntroductor.getText().toString());

                } else {
                    ToastUtils.showShortToast(tips);
                }
                break;
            case R.id.tv_get_yzm:
                //获取验证码逻辑
                if (Utils.isVaildPhoneNumber(etMobile.getText().toString())) {

                    // The "register" argument is passed along with the number to tell the
                    // presenter this code is for registration.
                    qishouRegisterPresenter.getYzm(etMobile.getText().toString(), "register");

                } else {
                    ToastUtils.showShortToast("请输入正确手机号");
                }


                break;
            case R.id.tv_agreement:
                // Opens the shared web view screen and hands it the agreement page through the
                // "url" extra.
                Intent intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "http://app.rider-service.example/rider/user/agreement");
                startActivity(intent);
                //查看签署协议的逻辑
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getYzm() {
        // Emits the values 1 through 60, the first at once and then one per second. The label
        // shows 60 minus each value: 1 shows 59, and 60 shows 0, after which the sequence
        // completes.
        Observable<Long> yzm = Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS);

        // observeOn moves the next and complete callbacks to the main thread so they can touch
        // views. doOnSubscribe runs on the thread that subscribes, which is the caller of
        // getYzmSucess.
        yzm.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.d(TAG, "accept: thread= " + Thread.currentThread().getName());
                        // Disabling the button blocks a second request while the countdown runs.
                        tvGetYzm.setEnabled(false);
                        tvGetYzm.setTextColor(getResources().getColor(R.color.statusBarColorBlack));
                    }
                })
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d(TAG, "accept: thread= " + Thread.currentThread().getName() + " alonf= " + (60 - aLong));
                        tvGetYzm.setText("重发(" + (60 - aLong) + ")");
                    }

                }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // On completion the button is enabled again and its label and white text color are
                // restored.
                tvGetYzm.setEnabled(true);
                tvGetYzm.setText("获取");
                tvGetYzm.setTextColor(Color.parseColor("#ffffff"));
            }
        })
                .subscribe();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the addActivity call in onCreate.
        ActivityManagers.getInstance().removeActivity(this);
    }
}
