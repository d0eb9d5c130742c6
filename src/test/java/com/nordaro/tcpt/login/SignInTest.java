/*
 * Robolectric tests of each customer sign-in path that starts at LoginActivity: password, SMS
 * code, register, reset password, WeChat and QQ. Accounts are created directly on the backend with
 * account(), and SMS codes are read back from the backend. A WeChat reply is injected through the
 * SDK's message channel by weChatAnswers. Most paths end in assertSignedIn, which checks that only
 * MainActivity is left, that isLogin is set and that the stored token resolves on the backend to
 * the expected mobile. The After method finishes screens one at a time until none is current.
 */
package com.nordaro.tcpt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.bean.SettingPasswordActivity;
import com.nordaro.tcpt.ui.MainActivity;
import com.nordaro.tcpt.ui.VerificationCodeActivity;
import com.nordaro.tcpt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** Customer sign-in from LoginActivity: password, SMS code, register, reset password, WeChat, QQ. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * All runtime permissions are granted up front; the no-phone-state test then takes one away.
     */
    private final AppRunner run = new AppRunner().grantAll();

    @After
    public void closeScreens() {
        while (run.current() != null) {
            run.current().finish();
            // follow lets the runner move to the screen revealed beneath, so the loop ends only
            // when no activity is current.
            run.follow();
        }
    }

    @Test
    public void passwordSignIn() throws Exception {
        String phone = account("secret1");
        run.start(LoginActivity.class);
        type("et_login_phone", phone);
        type("et_login_pwd", "secret1");
        run.tap("bt_login");
        assertSignedIn(phone);
    }

    @Test
    public void passwordSignInWithoutThePhoneStatePermission() throws Exception {
        // The user refused 电话: the phone then refuses its device id.
        shadowOf(run.app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) run.app.getSystemService(Context.TELEPHONY_SERVICE));
        // The telephony shadow must refuse as well, because denying the permission alone does not
        // stop the shadow from handing out a device id.
        phone.setReadPhoneStatePermission(false);
        try {
            passwordSignIn();
        } finally {
            // The shadow's permission flag is restored whatever the outcome of the sign-in.
            phone.setReadPhoneStatePermission(true);
        }
    }

    @Test
    public void smsCodeSignIn() throws Exception {
        String phone = account("secret1");
        run.start(LoginActivity.class);
        type("et_login_phone", phone);
        // Asking for a code sends the SMS and opens VerificationCodeActivity, where enterCode
        // takes over.
        run.tap("tv_login_code");
        enterCode(phone);
        assertSignedIn(phone);
    }

    @Test
    public void registerWithCodeThenPassword() throws Exception {
        // A fresh mobile has no account, so registration is not refused as a duplicate.
        String phone = AppRunner.newMobile();
        run.start(LoginActivity.class);
        run.tap("tv_login_register");
        assertTrue(run.waitFor(() -> run.current() instanceof RegisterAvtivity, 5));
        bindPhone(phone);
        assertSignedIn(phone);
    }

    @Test
    public void resetPasswordEndsSignedInWithTheNewPassword() throws Exception {
        String phone = account("oldpass1");
        run.start(LoginActivity.class);
        run.tap("tv_login_remember");
        type("et_remember_phone", phone);
        run.tap("bt_remember_next");
        enterCode(phone);
        setPassword("newpass1");
        assertSignedIn(phone);
        // A direct pwdLogin call with the new password returns code "200", which shows the backend
        // stored it.
        assertEquals("200", AppRunner.post("api/user/pwdLogin", null, "mobile", phone, "password", "newpass1").optString("code"));
    }

    @Test
    public void weChatNewAccountBindsPhoneAndBoundAccountSignsIn() throws Exception {
        run.start(LoginActivity.class);
        BaseApplication.initThirdService();
        // initThirdService sets mWxApi asynchronously, so the test waits up to 10 seconds before
        // tapping.
        assertTrue(run.waitFor(() -> BaseApplication.mWxApi != null, 10));
        run.tap("tv_login_wechat");
        // No WeChat client is installed, so the tap only shows this toast; the authorization reply
        // is injected next.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The auth code is built from a fresh mobile so it is unique, and the same code is reused
        // below so the backend sees the same WeChat account.
        String code = "wx" + AppRunner.newMobile();
        weChatAnswers(code);
        assertTrue(run.waitFor(() -> run.current() instanceof RegisterAvtivity, 10));
        String phone = AppRunner.newMobile();
        bindPhone(phone);
        assertSignedIn(phone);

        // Clearing the token signs the app out, so the second WeChat reply must sign in through
        // the binding made above.
        SharePreferenceUtils.put("token", "");
        run.start(LoginActivity.class);
        weChatAnswers(code);
        assertSignedIn(phone);
        assertTrue(run.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()), 10)); // the home map beneath fetched the profile
    }

    @Test
    public void qqUnboundIsRefusedAndBoundAccountSignsIn() throws Exception {
        String phone = account("secret1"), device = "qq" + phone; // a device of its own: QQ's openId follows it
        // ANDROID_ID is set to this test's own value, so QQ's openId comes from this device and no
        // other account already has it.
        Settings.Secure.putString(run.app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        run.start(LoginActivity.class);
        run.tap("tv_login_qq");
        assertTrue(run.waitFor(() -> "该账号未绑定手机号".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue(run.current() instanceof LoginActivity);
        // The refusal leaves no token and isLogin false.
        assertEquals("", SharePreferenceUtils.get("token", ""));
        assertEquals(false, SharePreferenceUtils.get("isLogin", false));

        // The openId bound here is "QQ" plus the upper-cased device, e.g. phone 13812345678 gives
        // device "qq13812345678" and openId "QQQQ13812345678".
        AppRunner.backend().bindOpenId("qq", "QQ" + device.toUpperCase(), phone);
        run.tap("tv_login_qq");
        assertSignedIn(phone);
        // The drawer shows the phone and "用户" followed by the characters from index 7 on, which
        // are the last four digits of an 11-digit number.
        assertTrue(run.drawerShows(phone, "用户" + phone.substring(7)));
    }

    @Test
    public void refusedInputAndServerRefusalsShowTheirMessages() throws Exception {
        String phone = account("secret1");
        run.start(LoginActivity.class);
        run.tap("bt_login");
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is refused locally when a code is asked for, before any request is
        // sent.
        type("et_login_phone", "1380013");
        run.tap("tv_login_code");
        assertEquals("请正确输入正确手机号！", ShadowToast.getTextOfLatestToast());

        type("et_login_phone", phone);
        type("et_login_pwd", "wrong11");
        run.tap("bt_login");
        assertTrue(run.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10));
        // A fresh, unregistered number asking for a code is refused by the server.
        type("et_login_phone", AppRunner.newMobile());
        run.tap("tv_login_code");
        assertTrue(run.waitFor(() -> "该手机号未注册，请先注册".equals(ShadowToast.getTextOfLatestToast()), 10));

        type("et_login_phone", phone);
        run.tap("tv_login_code");
        assertTrue(run.waitFor(() -> run.current() instanceof VerificationCodeActivity, 10));
        String good = AppRunner.backend().lastSmsCode(phone);
        // The typed code always differs from the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        type("et_code", good.equals("0000") ? "1111" : "0000");
        run.tap("bt_code_next");
        assertTrue(run.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10));
        // A wrong code leaves the verification screen in place.
        assertTrue(run.current() instanceof VerificationCodeActivity);

        run.tap("iv_code_back");
        run.tap("tv_login_register");
        assertTrue(run.waitFor(() -> run.current() instanceof RegisterAvtivity, 5));
        type("et_register_phone", "138001");
        run.tap("bt_register_next");
        assertEquals("请正确输入正确手机号！", ShadowToast.getTextOfLatestToast());
        type("et_register_phone", phone);
        run.tap("bt_register_next");
        // A number that already has an account is refused by the server on the register screen.
        assertTrue(run.waitFor(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    @Test
    public void closingTheScreenWhileItsRequestRunsDropsTheAnswer() throws Exception {
        String phone = account("secret1");
        run.start(LoginActivity.class);
        type("et_login_phone", phone);
        // Holding the backend's monitor across both taps keeps the code request from completing
        // until iv_login_back has closed LoginActivity.
        synchronized (AppRunner.backend()) { // the backend answers only once the screen is gone
            run.tap("tv_login_code");
            run.tap("iv_login_back");
        }
        run.run(3);
        // After three run steps no screen is current, so the late answer opened no
        // VerificationCodeActivity.
        assertNull(run.current());
    }

    // ---- driving the screens ----

    private void type(String id, String text) {
        ((EditText) run.find(id)).setText(text);
    }

    private void enterCode(String phone) {
        assertTrue(run.waitFor(() -> run.current() instanceof VerificationCodeActivity, 10));
        // The code typed is whatever the backend last sent to this phone.
        type("et_code", AppRunner.backend().lastSmsCode(phone));
        run.tap("bt_code_next");
    }

    private void setPassword(String pwd) {
        assertTrue(run.waitFor(() -> run.current() instanceof SettingPasswordActivity, 10));
        type("et_input_pwd", pwd);
        run.tap("bt_pwd_next");
    }

    /** On RegisterAvtivity: number, SMS code, then a password. */
    private void bindPhone(String phone) {
        type("et_register_phone", phone);
        run.tap("bt_register_next");
        enterCode(phone);
        // Every bound phone gets the fixed password "secret1".
        setPassword("secret1");
    }

    /** Signed in: every login screen closed and the home map opened (nothing was beneath), isLogin set, and the stored token is this account's. */
    private void assertSignedIn(String phone) throws Exception {
        // A stack size of 1 means every login screen closed and nothing was left beneath
        // MainActivity.
        assertTrue(run.waitFor(() -> run.current() instanceof MainActivity && run.activities.size() == 1, 10));
        assertEquals(true, SharePreferenceUtils.get("isLogin", false));
        String token = (String) SharePreferenceUtils.get("token", "");
        // The stored token is sent to getUser, and the mobile in its data must be the phone just
        // signed in.
        assertEquals(phone, AppRunner.post("api/ucenter/getUser", token).optJSONObject("data").optString("mobile"));
    }

    /** The WeChat client answers a SendAuth request: SendAuth.Resp through the SDK's message channel to WXEntryActivity. */
    private void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // The response carries the state "wechat_login" and the code the backend will exchange.
        resp.state = "wechat_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The WeChat token key marks the bundle as a message from WeChat; the SDK on the receiving
        // side looks for it.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package is the app itself, so the SDK delivers the response to the app's
        // WXEntryActivity.
        args.targetPkgName = run.app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(run.app, args));
        // follow lets the started WXEntryActivity run and hand the response to the app.
        run.follow();
    }

    // ---- accounts made straight on the backend ----

    private static String account(String pwd) {
        String m = AppRunner.newMobile();
        // The return value of customer is not used; the helper hands back the mobile, which tests
        // use as the login id.
        AppRunner.customer(m, pwd);
        return m;
    }
}
