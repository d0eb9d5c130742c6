package com.nordaro.tcpt.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.receiver.MiPushReceiver;
import com.nordaro.tcpt.retrofit.ApiService;
import com.nordaro.tcpt.retrofit.CustomGsonConverterFactory;
import com.nordaro.tcpt.retrofit.RetrofitUtils;
import com.nordaro.tcpt.ui.AddAddressActivity;
import com.nordaro.tcpt.ui.HelpDoActivity;
import com.nordaro.tcpt.ui.MainActivity;
import com.nordaro.tcpt.waitorder.UserWaitForOrderActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** A signed-in customer on the home screen with a fix in 淮北市, and what the user and the OS do around the order forms. */
final class OrderRun {
    final AppRunner run = new AppRunner().grantAll();
    final String mobile = AppRunner.newMobile();
    final ApiService api = RetrofitUtils.getInstance().apiService;

    /** A customer signed up on the backend whose token the app holds, as after sign-in. */
    OrderRun signIn() {
        SharePreferenceUtils.put("token", AppRunner.customer(mobile, "secret1"));
        return this;
    }

    /** The home screen with a fix, then its errand button; returns once the form has loaded. */
    HelpDoActivity open(String button) {
        run.setLocation(33.9563, 116.7987);
        SharePreferenceUtils.put("areaId", "");
        run.start(MainActivity.class);
        assertTrue(run.waitFor(() -> !SharePreferenceUtils.getString("areaId").isEmpty(), 10));
        run.tap(button);
        assertTrue(run.waitFor(() -> run.current() instanceof HelpDoActivity && rows(run.current().getWindow().getDecorView(), R.id.rv_goods_items) > 0, 10));
        run.run(1);
        return run.current(HelpDoActivity.class);
    }

    /** Ends every screen, so nothing stays registered with EventBus. */
    void close() {
        while (run.current() != null) {
            run.current().finish();
            run.follow();
        }
    }

    String text(String id) {
        return ((TextView) run.find(id)).getText().toString();
    }

    void type(String id, String s) {
        ((TextView) run.find(id)).setText(s);
        run.step(100);
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** This customer's orders as the backend stored them. */
    List<Map<String, String>> orders() {
        List<Map<String, String>> mine = new ArrayList<>();
        for (String id : AppRunner.backend().orderIds()) {
            if (mobile.equals(AppRunner.backend().order(id).get("userMobile"))) mine.add(AppRunner.backend().order(id));
        }
        return mine;
    }

    /** Taps the form's address field, chooses in the picker, hands the result back as the OS does. */
    void pickAddress(String field, Consumer<AddAddressActivity> choose) {
        Activity form = run.current();
        run.tap(field);
        assertTrue(run.waitFor(() -> run.current() instanceof AddAddressActivity, 5));
        AddAddressActivity picker = run.current(AddAddressActivity.class);
        choose.accept(picker);
        assertTrue(run.waitFor(picker::isFinishing, 5));
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        run.run(2);
    }

    Consumer<AddAddressActivity> nearby(int row) {
        return p -> tapRow(page(p, 0), R.id.recycler, row, R.id.rl_rv_container);
    }

    Consumer<AddAddressActivity> saved(int row) {
        return p -> {
            savedTab(p);
            tapRow(page(p, 1), R.id.recycler, row, R.id.rl_rv_container);
        };
    }

    /** A keyword typed in the search box, then the first hit. */
    Consumer<AddAddressActivity> search(String keyword) {
        return p -> {
            ((TextView) p.findViewById(R.id.et_address_input)).setText(keyword);
            tapRow(p.getWindow().getDecorView(), R.id.rv_recycler, 0, 0);
        };
    }

    void savedTab(AddAddressActivity p) {
        TabLayout tabs = p.findViewById(R.id.tablayout);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        run.step(100);
    }

    View page(AddAddressActivity p, int i) {
        return p.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /** Taps view viewId (0: the whole row) in row i of the list under root. */
    void tapRow(View root, int listId, int i, int viewId) {
        assertTrue(run.waitFor(() -> rows(root, listId) > i, 5));
        View row = ((RecyclerView) root.findViewById(listId)).getChildAt(i);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        run.step(100);
    }

    int rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list == null || !list.isShown() ? 0 : list.getChildCount();
    }

    /** Taps the contacts icon; the contacts app returns the picked phone row, its provider serves it. */
    void pickContact(String icon, String name, String number) {
        Activity form = run.current();
        run.tap(icon);
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Contacts.row = new String[]{name, number};
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "1")));
        run.run(1);
    }

    /** Scrolls each picker of the time dialog to the given index (-1 leaves it), then taps its sure button. */
    void pickTime(int... indexes) throws Exception {
        for (int i = 0; i < indexes.length; i++) {
            if (indexes[i] >= 0) spin(i, indexes[i]);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        run.step(100);
    }

    /** Turns one picker of the time sheet (0 day, 1 hour, 2 minute) to index and lets it settle, as a finger does. */
    void spin(int picker, int index) throws Exception {
        NumberPicker p = ShadowDialog.getLatestDialog().findViewById(new int[] {R.id.numberPick1, R.id.numberPick2, R.id.numberPick3}[picker]);
        Field listener = NumberPicker.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        p.setValue(index);
        ((NumberPicker.OnScrollListener) listener.get(p)).onScrollStateChange(p, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A buy form filled in and released (28.00元): the pay sheet is open. LitePal set up as the splash's resume does (BaseApplication.initThirdService). */
    HelpDoActivity paySheet() {
        LitePal.initialize(run.app);
        open("main_help_buy");
        pickAddress("tv_buy_address", nearby(0));
        pickAddress("ll_buy_address", nearby(1));
        type("et_bring_name", "张三");
        type("et_bring_number", "13800001234");
        type("et_goods_price", "20");
        run.tap("tv_pay");
        assertTrue(run.waitFor(() -> run.texts().contains("确认支付"), 5));
        return run.current(HelpDoActivity.class);
    }

    /** A buy order released and paid by balance through the app's ApiService; its id. */
    String paidOrder() {
        String id = api.releaseTask("0", 1, 100, "1.2", "淮北万达广场", "", "张三", "13800000001", "116.8013", "33.9693",
                "340000", "340603", "淮北师范大学", "", "李四", "13800000002", "116.8095", "33.9645", "0", "", "", "", "", 2, "", "")
                .blockingFirst().getData().getTaskId();
        api.dopay(id, "money").blockingFirst();
        return id;
    }

    /** The waiting screen as HelpDoActivity (status 0) or the web pages' showorder (from set) open it. */
    UserWaitForOrderActivity waiting(String id, String status, String from) {
        Intent i = new Intent(run.app, UserWaitForOrderActivity.class).putExtra("orderId", id).putExtra("type", "1")
                .putExtra("status", status).putExtra("from", from);
        run.start(UserWaitForOrderActivity.class, i);
        run.run(1);
        return run.current(UserWaitForOrderActivity.class);
    }

    /** A courier at work near the order grabs it on the backend (with the courier's token); the courier's mobile. */
    String courierToken;

    String courierTakes(String id) {
        String courier = "158" + mobile.substring(3);
        courierToken = AppRunner.addCourier(courier, 33.9580, 116.8010);
        new Retrofit.Builder().baseUrl(System.getProperty("tcpt.api")).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create()).build().create(ApiService.class)
                .obtainTask(id, courierToken, "0").blockingFirst();
        return courier;
    }

    /** JPush hands the app's receiver a notification (type 1 courier accepted, 3 order finished) with the screen on. */
    void push(String type, String id) {
        run.app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setClass(run.app, MiPushReceiver.class)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 8)
                .putExtra("cn.jpush.android.EXTRA", "{\"txt\":\"{\\\"type\\\":\\\"" + type + "\\\",\\\"id\\\":\\\"" + id
                        + "\\\",\\\"url\\\":\\\"http://app.delivery.example/index/ucenter/order\\\"}\"}"));
        run.step(100);
    }

    /** Taps a view in whichever window shows it, topmost first (popup windows included). */
    void tapWindow(String id) {
        int i = run.app.getResources().getIdentifier(id, "id", run.app.getPackageName());
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int k = roots.size() - 1; k >= 0; k--) {
            View v = roots.get(k).findViewById(i);
            if (v != null && v.isShown()) {
                v.performClick();
                run.step(100);
                return;
            }
        }
        throw new IllegalStateException("no window shows " + id);
    }

    /** A phone with WeChat installed: its signing certificate, and the pay entry WeChat declares for the SDK. */
    void installWechat() throws Exception {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(run.app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat answers the pay request: a PayResp through the SDK's message channel to the app's WXPayEntryActivity. */
    void wechatAnswers(int errCode, String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = run.app.getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(run.app, args));
        run.step(100);
    }

    static String tomorrow() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd ").format(c.getTime());
    }

    /** The contacts app's phone rows: the one the user picked. */
    public static class Contacts extends ContentProvider {
        static String[] row;
        static Cursor cursor;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            c.addRow(row);
            return cursor = c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
