/*
 * Lets the user pick one cancellation reason from four checkboxes, add free-text detail, and send
 * a cancel request for the order id passed in the launching intent. The checkboxes behave as a
 * single choice: clicking one unchecks the rest and records its text as mCheckBoxContent.
 * Confirming builds the reason string and sends it through a Retrofit observable on an io thread,
 * with results delivered on the main thread. Success, declining, tapping the toolbar and onDestroy
 * all set RESULT_OK with action "33". Any MessageEvent posted on EventBus finishes the screen.
 */
package com.nordaro.tcpt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.retrofit.RetrofitUtils;
import com.nordaro.tcpt.retrofit.RetryWhenTimer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuxiaoActivity extends AppCompatActivity {


    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_nocancel)
    TextView tvNocancel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_item1)
    CheckBox cbItem1;
    @BindView(R.id.cb_item2)
    CheckBox cbItem2;
    @BindView(R.id.cb_item3)
    CheckBox cbItem3;
    @BindView(R.id.cb_item4)
    CheckBox cbItem4;
    @BindView(R.id.et_detail)
    EditText etDetail;
    /**
     * Filled in onCreate after initView creates the list; it is used only to uncheck the other
     * boxes.
     */
    private List<CheckBox> mCheckbox;
    /**
     * Text of the currently checked reason, or null when none is checked; null blocks the cancel
     * request.
     */
    private String mCheckBoxContent;
    private String orderId;
    private String strCon;
    Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cancel_order);
        // Binding runs before initView, so initView's toolbar listener replaces the one Butter
        // Knife attached for R.id.toolbar.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // The list must exist before adding, which is why initView runs first. The order of the
        // boxes does not matter, because clearOtherCheckBoxChecked visits all of them.
        mCheckbox.add(cbItem1);
        mCheckbox.add(cbItem4);
        mCheckbox.add(cbItem3);
        mCheckbox.add(cbItem2);
        // orderId is null if the intent has no "orderId" extra, and it is passed to cancelTask as
        // it is.
        orderId = getIntent().getStringExtra("orderId");
    }

    @OnClick({R.id.cb_item1, R.id.cb_item2, R.id.cb_item3, R.id.cb_item4, R.id.tv_cancel, R.id.tv_nocancel, R.id.toolbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_item1:
            case R.id.cb_item2:
            case R.id.cb_item3:
            case R.id.cb_item4:
                // The click has already toggled the box, so isChecked reflects its new state.
                // Unchecking the selected box leaves mCheckBoxContent null.
                mCheckBoxContent = null;
                CheckBox checkBox = (CheckBox) findViewById(view.getId());
                Log.d("LoginPresenter", "onViewClicked: checked checkBox==null " + (checkBox == null) + " isChecked= " + checkBox.isChecked());
                // Unchecking every other box makes the group single-choice. The clicked box itself
                // keeps its state.
                clearOtherCheckBoxChecked(view.getId());
                if (checkBox.isChecked()) {
                    Log.d("LoginPresenter", "onViewClicked: checked");
                    mCheckBoxContent = checkBox.getText().toString();
                } else {
                    mCheckBoxContent = null;
                }
                break;
            case R.id.tv_cancel: {
                // With no reason selected, a toast is shown and nothing is sent.
                if (mCheckBoxContent == null) {
                    ToastUtils.showShortToast("请至少选择一个原因！");
                    return;
                }
                // The chosen text is bracketed and the typed detail is appended. For example, text
                // "A" with detail "B" gives "[A]B", and an empty detail gives "[A]".
                String cancelReason = "[" + mCheckBoxContent + "]" + etDetail.getText().toString();
                Log.d("LoginPresenter", "onViewClicked: orderId= " + orderId);
                addCompositionDisposeable(RetrofitUtils.getInstance().apiService.cancelTask(orderId, cancelReason),
                        new RequestObserver<UserResultEntry>() {

                            @Override
                            public void saveDisponse(Disposable d) {

                            }

                            @Override
                            public void onSucess(UserResultEntry enty) {
                                ToastUtils.showShortToast("取消成功");
                                setResult(RESULT_OK, new Intent().setAction("33"));
                                finish();
                            }

                            @Override
                            public void onFailed(String msg) {
                                // The failure message from RequestObserver is shown to the user
                                // unchanged.
                                ToastUtils.showShortToast(msg);
                            }
                        });
            }
            break;
            case R.id.tv_nocancel: {
                setResult(RESULT_OK, new Intent().setAction("33"));
                finish();
            }
            break;

        }
    }

    /**
     * Compares by view id, so the box whose id matches is the only one left untouched.
     */
    private void clearOtherCheckBoxChecked(int id) {
        for (CheckBox item : mCheckbox) {
            if (item.getId() != id) {
                item.setChecked(false);
            }
        }
    }

    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mCheckbox = new ArrayList<>();

        // Tapping the toolbar acts like declining: it returns RESULT_OK and closes without sending
        // anything.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().setAction("33"));
                finish();
            }
        });
    }


    /**
     * Work is subscribed on the io scheduler, and a failure is resubscribed according to
     * RetryWhenTimer(1). Callbacks arrive on the Android main thread. The parameters are raw
     * types, so no type checking links the observable to the observer.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {

        observable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK, new Intent().setAction("33"));
        // Pairs with the register call in onCreate, so EventBus stops delivering to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Log.d("ContentValues", "onMessageEvent: loginActivity");
        finish();
    }
}
