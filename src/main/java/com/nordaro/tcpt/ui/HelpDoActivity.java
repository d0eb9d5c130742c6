/*
 * Hosts one of five order forms, picked by the "type" intent extra, and lets the user pay for the
 * order through a bottom-sheet chooser before moving to the waiting screen. onCreate builds the
 * payment sheet, checks for a stored token and adds the chosen form into fl_container1.
 * showPayDialog fills the sheet from an order entry and keeps the order id, type id and order
 * bean. The confirm button hands the selected pay type to whichever HelpDoBaseFragment sits in
 * fl_container1. A "pay sucess" MessageEvent then saves the bean and opens
 * UserWaitForOrderActivity, so showPayDialog must run before that event.
 */
package com.nordaro.tcpt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordaro.tcpt.PayType;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.DialogShow;
import com.nordaro.tcpt.Utils.InputMethodManagers;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.TimeSelectorUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.OrderIdEntry;
import com.nordaro.tcpt.bean.TaskOrderBean;
import com.nordaro.tcpt.fragment.HelpBuyFragment;
import com.nordaro.tcpt.fragment.HelpDoBaseFragment;
import com.nordaro.tcpt.fragment.HelpPaiduiAndHelpFragment;
import com.nordaro.tcpt.fragment.HelpSendAndQuFragment;
import com.nordaro.tcpt.login.LoginActivity;
import com.nordaro.tcpt.waitorder.UserWaitForOrderActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*无论是帮买，帮送帮取，还是帮排队，帮做事，都是创建订单，支付完成后就跳到等待接单界面
* */

public class HelpDoActivity extends AppCompatActivity implements View.OnClickListener {


    public static final String TAG = HelpDoActivity.class.getName();
    /**
     * BUY to PAI are matched against the "type" extra in showFragment. SEND, QU, HELP and PAI are
     * also handed to newInstance, so one shared form class knows which mode it runs in.
     */
    public static final int BUY = 1;
    public static final int SEND = 2;
    public static final int QU = 3;
    public static final int HELP = 4;
    public static final int PAI = 5;
    public static final int RECEIVE_NUMBER = 201;
    public static final int SEND_NUMBER = 200;
    public static final int QU_NUMBER = 202;
    public static final int PAI_NUMBER = 203;
    public static final int HELP_NUMBER = 204;
    public static final int RECEIVE_ADDRESS = 100;
    public static final int SEND_ADDRESS = 101;
    public static final int BUY_ADDRESS = 102;
    public static final int PAI_ADDRESS = 103;
    /**
     * Built once in initBottomPayDialog and reused for every showPayDialog call.
     */
    BottomSheetDialog bottomSheetDialog;
    FragmentManager fragmentManager;
    FrameLayout frameLayout;

    HelpDoBaseFragment helpBuyFragment;
    HelpDoBaseFragment helpQuFragment;
    HelpDoBaseFragment helpPaiFragment;
    HelpDoBaseFragment helpSendFragment;
    HelpDoBaseFragment helpHelpFragment;
    RelativeLayout rlWeixinPay;
    RelativeLayout rlZhifubaoPay;
    RelativeLayout rlAccountPay;
    ImageView ivWechat;
    ImageView ivZhifubao;
    ImageView ivAccount;
    ImageView ivClose;
    Button surePay;
    TextView tvAccountMoney;
    TextView tvPayMoney;
    View bottomSheetPayLayout;
    /**
     * Holds the three check icons, each tagged with a PayType name; selectPayMethod compares these
     * tags to decide which icon shows as selected.
     */
    ArrayList<ImageView> payMethodList;
    TextView tvIndexMoney;
    View ii_View;
    /**
     * Stays wechat until a payment row is tapped, so confirming straight away pays with the wechat
     * type.
     */
    private String selectPayType = PayType.wechat.name();
    /**
     * currentOrderId, typeId and taskOrderBean are set by showPayDialog and read back in
     * onMessageEvent when payment succeeds.
     */
    String currentOrderId;
    int typeId;
    TaskOrderBean taskOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_do);
        // The sheet views are created before anything else, so onClick and showPayDialog can use
        // them as soon as the activity exists.
        initBottomPayDialog();

        // Paired with unregister in onDestroy; that still runs when isLogin finishes the activity
        // early, so the subscription is always released.
        EventBus.getDefault().register(this);

        /*点击之后创建对应的fragment,并显示出来*/
        frameLayout = (FrameLayout) findViewById(R.id.fl_container);
        // Paired with removeActivity in onDestroy.
        ActivityManagers.getInstance().addActivity(this);
        fragmentManager = getSupportFragmentManager();
        // With no stored token this opens login and finishes; no order form is added then.
        isLogin();
        // finish() inside isLogin only marks the activity as finishing and execution continues, so
        // this check stops the form from being added.
        if (isFinishing()) {
            return;
        }
        /*获取当前想要创建订单的类型*/
        int type = getIntent().getIntExtra("type", -1);
        // A missing extra gives -1, which showFragment's default branch treats as unknown and
        // finishes.
        showFragment(type);
    }

    private void isLogin() {
        // TextUtils.isEmpty treats both null and "" as logged out.
        String token = SharePreferenceUtils.getString("token");
        if (TextUtils.isEmpty(token)) {
            ActivityUtils.startAvtivity(this, LoginActivity.class);
            finish();
        }
    }

    private void initBottomPayDialog() {
        payMethodList = new ArrayList<>();
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetPayLayout = View.inflate(this, R.layout.bottom_dialog_pay, null);

        rlWeixinPay = (RelativeLayout) bottomSheetPayLayout.findViewById(R.id.rl_pay_wechat);
        rlWeixinPay.setOnClickListener(this);
        rlZhifubaoPay = (RelativeLayout) bottomSheetPayLayout.findViewById(R.id.rl_pay_zhifubao);
        rlZhifubaoPay.setOnClickListener(this);
        rlAccountPay = (RelativeLayout) bottomSheetPayLayout.findViewById(R.id.rl_account_pay);
        rlAccountPay.setOnClickListener(this);
        ivWechat = (ImageView) bottomSheetPayLayout.findViewById(R.id.iv_pay_wechat);
        ivZhifubao = (ImageView) bottomSheetPayLayout.findViewById(R.id.iv_pay_zhifubao);
        surePay = (Button) bottomSheetPayLayout.findViewById(R.id.bt_sure_pay);
        ivAccount = (ImageView) bottomSheetPayLayout.findViewById(R.id.iv_pay_account);

        ivClose = (ImageView) bottomSheetPayLayout.findViewById(R.id.iv_pay_close);
        ivClose.setOnClickListener(this);

        tvAccountMoney = (TextView) bottomSheetPayLayout.findViewById(R.id.tv_account_money);
        tvPayMoney = (TextView) bottomSheetPayLayout.findViewById(R.id.tv_pay_money);
        tvIndexMoney = (TextView) bottomSheetPayLayout.findViewById(R.id.tv_index_money);
        ii_View = bottomSheetPayLayout.findViewById(R.id.ii_view);

        surePay.setOnClickListener(this);
        // The tags are the same PayType names that onClick passes to selectPayMethod, so each
        // choice matches exactly one icon.
        ivZhifubao.setTag(PayType.ali.name());
        ivWechat.setTag(PayType.wechat.name());
        ivAccount.setTag(PayType.money.name());

        payMethodList.add(ivWechat);
        payMethodList.add(ivZhifubao);
        payMethodList.add(ivAccount);

        /*填充到dialog中*/
        bottomSheetDialog.setContentView(bottomSheetPayLayout);
        // Touching outside does not close the sheet; the close icon and onStop dismiss it.
        bottomSheetDialog.setCanceledOnTouchOutside(false);

    }

    /*显示不同的界面*/
    private void showFragment(int type) {
        // Each case adds rather than replaces, so a second call would stack another form in
        // fl_container1; here it is called once from onCreate.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Log.d(TAG, "showFragment: type= " + type);
        switch (type) {
            case BUY:
                // Forms are created lazily on first use and the instance is kept in its field.
                if (helpBuyFragment == null) {
                    helpBuyFragment = new HelpBuyFragment();
                }
                fragmentTransaction.add(R.id.fl_container1, helpBuyFragment);
                break;
            case SEND:
                if (helpSendFragment == null) {
                    helpSendFragment = HelpSendAndQuFragment.newInstance(SEND);
                }
                fragmentTransaction.add(R.id.fl_container1, helpSendFragment);
                break;
            case QU:
                if (helpQuFragment == null) {
                    helpQuFragment = HelpSendAndQuFragment.newInstance(QU);
                }
                fragmentTransaction.add(R.id.fl_container1, helpQuFragment);
                break;
            case HELP:
                if (helpHelpFragment == null) {
                    helpHelpFragment = HelpPaiduiAndHelpFragment.newInstance(HELP);
                }
                fragmentTransaction.add(R.id.fl_container1, helpHelpFragment);
                break;
            case PAI:
                if (helpPaiFragment == null) {
                    helpPaiFragment = HelpPaiduiAndHelpFragment.newInstance(PAI);
                }
                fragmentTransaction.add(R.id.fl_container1, helpPaiFragment);
                break;
            // For an unknown type the activity finishes, and the empty transaction is still
            // committed.
            default:
                finish();
                break;
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
        // The super call passes results on to support fragments that made the request; this lookup
        // only logs the current form.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_container1);
        Log.d(TAG, "onActivityResult:" + fragment.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pay_close:
                bottomSheetDialog.dismiss();
                break;
            case R.id.rl_account_pay:
                selectPayMethod(PayType.money.name());
                break;
            case R.id.rl_pay_zhifubao:
                /*如果选中，要把其他都取消选中，然后把该支付方式选中*/
                selectPayMethod(PayType.ali.name());
                break;
            case R.id.rl_pay_wechat:
                /*如果选中，要把其他都取消选中，然后把该支付方式选中*/
                selectPayMethod(PayType.wechat.name());
                break;
            case R.id.bt_sure_pay:
                // A loading dialog is shown before the current form starts the payment with the
                // chosen type.
                DialogShow.createDialog(this);
                // The cast holds because every form added by showFragment is stored as a
                // HelpDoBaseFragment.
                HelpDoBaseFragment helpluCurrent = (HelpDoBaseFragment) HelpDoActivity.this.getSupportFragmentManager().findFragmentById(R.id.fl_container1);
                if (helpluCurrent != null) {
                    helpluCurrent.goToPayMoney(selectPayType);
                }
                break;
        }
    }


    public void showTimeSelector(){
        TimeSelectorUtils timeSelectorUtils =new TimeSelectorUtils(this);
    }

    public void showPayDialog(OrderIdEntry orderIdEntry, TaskOrderBean taskOrderBean) {
        // A null entry leaves the sheet hidden and the stored order state unchanged.
        if (orderIdEntry == null) {
            return;
        }
        this.taskOrderBean = taskOrderBean;
        Log.d(TAG, "showPayDialog: orderIdEntry= " + orderIdEntry.toString());
        // The task id is kept for the payment-success handler, which sends it on and fills it into
        // the bean.
        currentOrderId = orderIdEntry.getTaskId();

        Log.d(TAG, "showPayDialog: money= " + orderIdEntry.toString());

        typeId = orderIdEntry.getTypeId();
        String totalmoney = Utils.floatToString(orderIdEntry.getHasMoney()) + "元";
        if (TextUtils.isEmpty(totalmoney)) {
            totalmoney = "0";
        }
        tvAccountMoney.setText(totalmoney);
        tvPayMoney.setText(Utils.floatToString(orderIdEntry.getTotalmoney()) + "元");
        // When is_new is "0", the extra line is shown with getVal() as its text, together with its
        // divider; any other value hides both.
        if (orderIdEntry.getIs_new().equals("0")) {
            tvIndexMoney.setText(orderIdEntry.getVal());
            tvIndexMoney.setVisibility(View.VISIBLE);
            ii_View.setVisibility(View.VISIBLE);
        } else {
            tvIndexMoney.setVisibility(View.GONE);
            ii_View.setVisibility(View.GONE);
        }


        // The parent is the sheet container that setContentView created. measure(0, 0) asks for an
        // unspecified size, so the peek height becomes the layout's full natural height and the
        // sheet opens completely instead of half-peeked.
        View parent = (View) bottomSheetPayLayout.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        bottomSheetPayLayout.measure(0, 0);
        behavior.setPeekHeight(bottomSheetPayLayout.getMeasuredHeight());

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        // Pins the sheet to the top, centred horizontally, inside the dialog's CoordinatorLayout.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        /*修改后，一定要记得setLayoutParams*/
        parent.setLayoutParams(params);

        bottomSheetDialog.show();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Closing the sheet when the activity leaves the foreground keeps its window from
        // outliving the visible screen.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }

    }


    /**
     * Marks exactly one icon as selected and the rest as unselected, then stores the choice. For
     * example, select "ali" gives ivZhifubao the selected drawable and ivWechat and ivAccount the
     * unselected one, and selectPayType becomes "ali".
     */
    private void selectPayMethod(String select) {
        if (payMethodList.size() == 0 || payMethodList == null) {
            return;
        }
        for (int i = 0; i < payMethodList.size(); i++) {
            Log.d(TAG, "selectPayMethod: size= " + payMethodList.size() + " i= " + i + " select= " + select);
            Log.d(TAG, "selectPayMethod: payIV= " + (payMethodList.get(i) == null));
            String tag = (String) payMethodList.get(i).getTag();
            if (tag.equals(select)) {//选中
                payMethodList.get(i).setImageResource(R.drawable.icon_pay_selected);
            } else {//没有选中
                payMethodList.get(i).setImageResource(R.drawable.icon_pay_unselected);
            }
        }
        selectPayType = select;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityManagers.getInstance().removeActivity(this);
        InputMethodManagers.cancelInput(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Empty messages are ignored; only the exact string "pay sucess" triggers the move to the
        // waiting screen.
        if (TextUtils.isEmpty(messageEvent.getMessage())) {
            return;
        }
        if (messageEvent.getMessage().equals("pay sucess")) {//这说明是支付完成了
            Intent intent = new Intent(this, UserWaitForOrderActivity.class);
            intent.putExtra("orderId",currentOrderId);
            // The type id is sent as a string, and status "0" marks the order as just paid and
            // waiting.
            intent.putExtra("type",typeId+"");
            intent.putExtra("status","0");
            /*记录订单支付的时间和订单id*/
            SharePreferenceUtils.put("pay_sucess_time", System.currentTimeMillis() + "");
            SharePreferenceUtils.put("pay_sucess_orderId", currentOrderId);

            Log.d(TAG, "onMessageEvent: before= "+taskOrderBean.toString());
            // If the bean from the form has no task id yet, the order id kept by showPayDialog is
            // filled in, so the saved record and the next screen share one id.
            if (TextUtils.isEmpty(taskOrderBean.getTaskId())) {
                taskOrderBean.setTaskId(currentOrderId);
                Log.d(TAG, "onMessageEvent: taskOrderBean= "+taskOrderBean.toString());
            }

            Log.d(TAG, "onMessageEvent: after= "+taskOrderBean.toString());


            // Sets the status to "0" and saves the bean before it goes into the intent, so the
            // stored copy matches what the waiting screen receives.
            taskOrderBean.setStatus("0");
            taskOrderBean.save();

            intent.putExtra("orderInfo", taskOrderBean);
            Log.d(TAG, "onMessageEvent: currentOrderId= "+currentOrderId);
            startActivity(intent);
            // Finishing here means pressing back on the waiting screen does not return to the paid
            // order form.
            finish();
        }

    }
}
