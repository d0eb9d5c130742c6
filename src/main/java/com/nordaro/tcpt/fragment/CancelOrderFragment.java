/*
 * Shows a cancel-order screen where four checkboxes act as a single-choice list of reasons and an
 * edit box adds optional detail. The order id comes from the arguments Bundle built by a factory
 * method and is read in initView. Pressing cancel requires a chosen reason, then sends the order
 * id and the combined reason through the API service on the io thread, delivering the reply on the
 * main thread. On success it reports the reason to the callback given through setOrderCallBack and
 * goes back. The request's subscription is kept so onDestroyView can drop it.
 */
package com.nordaro.tcpt.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nordaro.tcpt.BaseFragment;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.retrofit.RetrofitUtils;
import com.nordaro.tcpt.retrofit.RetryWhenTimer;
import com.nordaro.tcpt.waitorder.UserWaitForOrderActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderFragment extends BaseFragment {
    /**
     * Called on a successful cancel with no null check, so setOrderCallBack must be called before
     * a cancel can succeed.
     */
    private CancelOrderCallBack cancelOrderCallBack;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_nocancel)
    TextView tvNocancel;
    @BindView(R.id.cb_item1)
    CheckBox cbItem1;
    @BindView(R.id.cb_item2)
    CheckBox cbItem2;
    @BindView(R.id.cb_item3)
    CheckBox cbItem3;
    @BindView(R.id.cb_item4)
    CheckBox cbItem4;
    private String orderId;
    private List<CheckBox> mCheckbox;
    private View rootView;
    private String strCon;
    /**
     * Text of the single checked reason box, or null when none is checked; cancel refuses to send
     * while it is null.
     */
    private String mCheckBoxContent;
    /**
     * Set by the observer through saveDisponse once the cancel request is subscribed.
     */
    private Disposable cancelDisposable;

    public static CancelOrderFragment getInstance(String orderId) {
        CancelOrderFragment cancelOrderFragment = new CancelOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        cancelOrderFragment.setArguments(bundle);
        return cancelOrderFragment;
    }

    /**
     * Builds the fragment like getInstance and also stores strcon in the arguments under "str".
     */
    public static CancelOrderFragment gettoInstance(String orderId, String strcon) {
        CancelOrderFragment cancelOrderFragment = new CancelOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("str", strcon);
        cancelOrderFragment.setArguments(bundle);
        return cancelOrderFragment;
    }

    @Override
    protected void initView(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        rootView = view;
        // Must exist before onCreateView adds the four bound checkboxes to it.
        mCheckbox = new ArrayList<>();
        try {
            ((UserWaitForOrderActivity) getActivity()).setSupportActionBar(toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setHasOptionsMenu(true);
        // Throws if the fragment was created without arguments, so it should be built through
        // getInstance or gettoInstance.
        orderId = getArguments().getString("orderId");
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cancel_order;
    }

    @Override
    public void updateUIFromBaseFragment(int type, AddressBean addressReceiver) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: //左上角的id
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // The checkboxes are bound only after ButterKnife.bind above, so these adds must follow
        // it; their order does not matter because the list is only scanned by id.
        mCheckbox.add(cbItem1);
        mCheckbox.add(cbItem4);
        mCheckbox.add(cbItem3);
        mCheckbox.add(cbItem2);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A cancel reply that arrives after the screen is left is dropped.
        if (cancelDisposable != null) {
            cancelDisposable.dispose();
        }
    }

    @OnClick({R.id.cb_item1, R.id.cb_item2, R.id.cb_item3, R.id.cb_item4, R.id.et_detail, R.id.tv_nocancel, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_item1:
            case R.id.cb_item4:
            case R.id.cb_item3:
            case R.id.cb_item2:
                // The click has already toggled the box, so its new state decides the content
                // below.
                mCheckBoxContent = null;
                CheckBox checkBox = (CheckBox) rootView.findViewById(view.getId());
                Log.d("LoginPresenter", "onViewClicked: checked checkBox==null " + (checkBox == null) + " isChecked= " + checkBox.isChecked());
                // Unchecks every other box. For example, with item2 checked, tapping item3 clears
                // item2 and stores item3's text; tapping item3 again leaves it unchecked and the
                // content null.
                clearOtherCheckBoxChecked(view.getId());
                if (checkBox.isChecked()) {
                    Log.d("LoginPresenter", "onViewClicked: checked");
                    mCheckBoxContent = checkBox.getText().toString();
                } else {
                    mCheckBoxContent = null;
                }
                break;
            case R.id.tv_cancel:
                if (mCheckBoxContent == null) {
                    ToastUtils.showShortToast("请至少选择一个原因！");
                    return;
                }
                // The chosen reason is wrapped in brackets and followed by the typed detail, so
                // reason "A" with detail "late" gives "[A]late" and an empty detail gives "[A]".
                final String reason = "[" + mCheckBoxContent + "]" + etDetail.getText().toString();

                Log.d("LoginPresenter", "onViewClicked: orderId= " + orderId);
                addCompositionDisposeable(RetrofitUtils.getInstance().apiService.cancelTask(orderId, reason), new RequestObserver() {


                    @Override
                    public void saveDisponse(Disposable disponse) {
                        cancelDisposable = disponse;
                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        ToastUtils.showShortToast("取消成功");
                        // The same reason string that was sent is passed back to the caller.
                        cancelOrderCallBack.cancelSucess(reason);
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showShortToast(msg);
                    }
                });
                break;
            case R.id.tv_nocancel:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks each box in mCheckbox whose id differs from the given one, so at most the clicked
     * box stays checked.
     */
    private void clearOtherCheckBoxChecked(int id) {
        for (CheckBox item : mCheckbox) {
            //别的全部设置为false
            if (item.getId() != id) {
                item.setChecked(false);
            }
        }

    }


    public void setOrderCallBack(CancelOrderCallBack callBack) {
        this.cancelOrderCallBack = callBack;
    }

    /**
     * Implemented by the host to learn that the order was cancelled and with which reason.
     */
    public interface CancelOrderCallBack {
        public void cancelSucess(String s);
    }

    /**
     * Runs on the io thread, retries through RetryWhenTimer(1) and delivers on the main thread;
     * the observer keeps the subscription through saveDisponse.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io()).retryWhen(new RetryWhenTimer(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
