/*
 * Shows one order offered to the rider in a dialog and lets them take it or turn it down. The
 * order entry and its id come from the fragment arguments. onCreateView binds the views, and
 * updateUI fills them, picking address rows by the order's typeId and hiding any row whose value
 * is empty. Taking the order sends obtainTask on a background thread and handles the answer on the
 * main thread, where a spoken phrase, a toast and a host callback mark the outcome before the
 * dialog closes. onDestroy disposes the pending request and shuts down the speech engine.
 */
package com.nordaro.tcpt.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.Utils.XunfeiAudioUtils;
import com.nordaro.tcpt.bean.QishouOrderEntry;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.qishou.utils.QishouSpType;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class QdDialogFragment extends DialogFragment {

    public static final String TAG = "QdDialogFragment";
    @BindView(R.id.tv_buy_address)
    TextView tvBuyAddress;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_qiangdan)
    ImageView ivQiangdan;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    /**
     * Speaks only the short success and failure phrases; created in onCreateView and shut down in
     * onDestroy.
     */
    TextToSpeech textToSpeech;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_qu_address)
    TextView tvQuAddress;
    @BindView(R.id.ll_qu)
    LinearLayout llQu;
    @BindView(R.id.ll_mai)
    LinearLayout llMai;
    @BindView(R.id.tv_shou_receiver)
    TextView tvShouReceiver;
    @BindView(R.id.ll_shou)
    LinearLayout llShou;
    @BindView(R.id.tv_pai_receiver)
    TextView tvPaiReceiver;
    @BindView(R.id.ll_pai)
    LinearLayout llPai;
    @BindView(R.id.tv_help_receiver)
    TextView tvHelpReceiver;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.tv_fa_address)
    TextView tvFaAddress;
    @BindView(R.id.ll_fa)
    LinearLayout llFa;

    String orderId;
    QishouOrderEntry qishouOrderEntry;
    /**
     * Optional host callback; both methods that use it check for null, so the dialog also works
     * without one.
     */
    CacelQiangdanInterface qiangdanInterface;
    /**
     * Filled by the request observer's saveDisponse; stays null until the accept image has been
     * clicked.
     */
    Disposable qiangdanDisposable;

    public QdDialogFragment() {
        super();
    }

    /**
     * The entry given here is replaced in onCreateView by the "OrderInfo" argument, so the
     * arguments must carry the order either way.
     */
    public QdDialogFragment(QishouOrderEntry qishouOrderEntry) {
        this.qishouOrderEntry = qishouOrderEntry;
    }

    public QdDialogFragment getInstance(QishouOrderEntry qishouOrderEntry) {
        return new QdDialogFragment(qishouOrderEntry);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is built, to drop the title bar and use the
        // Holo light minimum-width theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here or this throws; both keys are read from the same
        // bundle.
        qishouOrderEntry = getArguments().getParcelable("OrderInfo");
        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

            }
        });

        orderId = getArguments().getString("orderId");
        // A transparent window background lets only the layout's own background show, instead of
        // the theme's window frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside does not close the dialog, but a back press still cancels it.
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.fragment_qiangdan, container);
        ButterKnife.bind(this, view);
        updateUI(qishouOrderEntry);
        // Only cancel paths such as back reach this listener; the image handlers call dismiss(),
        // which skips it, so the cancel image stops the speech itself.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d(TAG, "onCancel: csncel order");
                XunfeiAudioUtils.getInstance().stopSpeak();
            }
        });
        return view;
    }

    /**
     * typeId picks the address rows: 4 and 5 each fill their own single receiver row, while 1, 2
     * and 3 fill the shared receiver row plus a different from-address row. Any other id fills no
     * address row, leaving those rows as the layout declares them.
     */
    public void updateUI(QishouOrderEntry qishouOrderEntry) {
        if (qishouOrderEntry != null) {
            int typeId = qishouOrderEntry.getTypeId();
            if (typeId == 4) {
                setTextAndVisibity(tvPaiReceiver, qishouOrderEntry.getToAddress());
            }
            else if (typeId == 5) {
                setTextAndVisibity(tvHelpReceiver, qishouOrderEntry.getToAddress());
            }else if (typeId == 1) {
                setTextAndVisibity(tvShouReceiver, qishouOrderEntry.getToAddress());
                setTextAndVisibity(tvBuyAddress, qishouOrderEntry.getFromAddress());
            }
            else if (typeId== 2) {
                setTextAndVisibity(tvShouReceiver, qishouOrderEntry.getToAddress());
                setTextAndVisibity(tvFaAddress, qishouOrderEntry.getFromAddress());
            }else if (typeId == 3) {
                setTextAndVisibity(tvShouReceiver, qishouOrderEntry.getToAddress());
                setTextAndVisibity(tvQuAddress, qishouOrderEntry.getFromAddress());
            }

            // The total price fills two views, plain in tvTotalPrice and prefixed in tvMoney, so
            // "12.5" shows as "12.5" and "¥12.5".
            setTextAndVisibity(tvTotalPrice, qishouOrderEntry.getTotalPrice());
            setTextAndVisibity(tvType, qishouOrderEntry.getType());
            setTextAndVisibity(tvMoney, "¥" + qishouOrderEntry.getTotalPrice());
            setTextAndVisibity(tvTime, qishouOrderEntry.getTime());
            // Types 4 and 5 hide only the distance text, not its parent. Other types wrap km in
            // the prefix and suffix, so "3.2" becomes "距你3.2公里".
            if (typeId != 4&&typeId!=5) {
                setTextAndVisibity(tvDistance, "距你" + qishouOrderEntry.getKm() + "公里");
            } else {
                tvDistance.setVisibility(View.GONE);
            }
            setTextAndVisibity(tvBeizhu, qishouOrderEntry.getDesc());
        }
    }




    @OnClick({R.id.iv_qiangdan, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qiangdan:
                Log.d(TAG, "onViewClicked: orderId= " + orderId);
                // The request is sent on the io scheduler and its callbacks run on the main
                // thread. The disposable is kept and disposed in onDestroy, so a response that
                // arrives after the dialog has closed calls nothing.
                addCompositionDisposeable(RetrofitUtils.getInstance().apiService.obtainTask(orderId, SharePreferenceUtils.getString(QishouSpType.token.name()), Utils.getTIMESTAMP()), new RequestObserver() {

                    // The observer hands over the request's Disposable here so onDestroy can
                    // cancel it.
                    @Override
                    public void saveDisponse(Disposable disposable) {
                        qiangdanDisposable = disposable;
                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        Log.d("RequestObserver", "onSucess: entry= " + enty.toString());


                        ToastUtils.showShortToast("抢单成功");
                        setClearQdState();
                        textToSpeech.speak("抢单成功", TextToSpeech.QUEUE_FLUSH, null);
                        getDialog().dismiss();
                    }

                    @Override
                    public void onFailed(String msg) {
                        setQdState();

                        Log.d("RequestObserver", "onFailed: " + msg);
                        textToSpeech.speak("抢单失败", TextToSpeech.QUEUE_FLUSH, null);
                        ToastUtils.showShortToast(msg);
                        getDialog().dismiss();
                    }
                });

                break;
            case R.id.iv_cancel:

                // Stops speech from XunfeiAudioUtils, which is separate from this dialog's
                // textToSpeech.
                XunfeiAudioUtils.getInstance().stopSpeak();
                setQdState();
                getDialog().dismiss();

                break;
            default:
                break;
        }

    }

    private void setClearQdState() {
        if (qiangdanInterface!=null){
            qiangdanInterface.resetQdDialogState();
        }
    }

    /**
     * With raw Observable and Observer types, the compiler does not check that the observer fits
     * the stream's item type. Keeping the Disposable is left to the observer.
     */
    public void addCompositionDisposeable(Observable observable, Observer subscriber) {

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 有data则显示，无则隐藏
     */
    private void setTextAndVisibity(TextView textView, String value) {
        // Hides or shows the parent view rather than the TextView, so a label sharing that
        // container goes with the value. null and "" both count as empty, and the parent must be a
        // View.
        if (TextUtils.isEmpty(value)) {
            ((View) textView.getParent()).setVisibility(View.GONE);
        } else {
            textView.setText(value);
            ((View) textView.getParent()).setVisibility(View.VISIBLE);
        }
    }

    public void setCacelQiangdanInterface(CacelQiangdanInterface qiangdanInterface) {
        this.qiangdanInterface = qiangdanInterface;
    }

    private void setQdState() {
        if (qiangdanInterface!=null){
            qiangdanInterface.setCanShowDialogState(true);
        }
    }

    /**
     * The host gets setCanShowDialogState(true) after a failure or the cancel image, and
     * resetQdDialogState after a successful take.
     */
    public interface CacelQiangdanInterface {
        void setCanShowDialogState(boolean canShowDialogState);
        void resetQdDialogState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qiangdanDisposable != null) {
            qiangdanDisposable.dispose();
        }
        // Releases the engine; onCreateView makes a fresh one each time the view is built.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }
}
