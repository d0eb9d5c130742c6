/*
 * Receives WeChat SDK callbacks and turns a successful auth response into an app login. onResp
 * takes the auth code, and getAcessToken exchanges it over OkHttp for an access token and openid.
 * getWeixinUserInfo then fetches the profile, saves its fields with SharePreferenceUtils and
 * passes them to the login presenter. loginSucess stores the returned token and posts a
 * MessageEvent. The two HTTP steps are nested in each other's callbacks, so the second runs only
 * after the first succeeds. The activity registers with ActivityManagers and EventBus in onCreate
 * and leaves both in onDestroy.
 */
package com.nordaro.tcpt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.DeviceUtils;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.ThirdLoginRequestEnty;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.bean.WechatInfo;
import com.nordaro.tcpt.login.LoginConstract;
import com.nordaro.tcpt.login.LoginPresenter;
import com.nordaro.tcpt.login.RegisterAvtivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, LoginConstract.WechatView {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;
    /**
     * Created once in onCreate and reused to parse the user-info response.
     */
    Gson mCommonGson;
    /**
     * Built once in onCreate and shared by both HTTP requests.
     */
    OkHttpClient okHttpClient;
    /**
     * Built directly in onCreate with this activity as its view, because setPresenter is left
     * empty.
     */
    LoginConstract.Presenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("devuser ", "onCreate: WXEntryActivity");
        mCommonGson = new Gson();
        okHttpClient = new OkHttpClient.Builder().build();
        // The API object must be created and registered before handleIntent, so the SDK can
        // dispatch the launching intent to onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(this.getIntent(), this);
        mLoginPresenter = new LoginPresenter(this, this);
        // EventBus rejects registration of a class with no @Subscribe method. Here, onMessageEvent
        // fulfils that requirement.
        EventBus.getDefault().register(this);
        ActivityManagers.getInstance().addActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes result intents to the SDK as well, so they also reach onReq or onResp.
        api.handleIntent(data, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are only logged.
        Log.d(TAG, "onReq: baseReq openId= " + baseReq.openId + " transaction=" + baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp: baseResp= " + baseResp.errCode + " openid= " + baseResp.openId + " errorMsg= " + baseResp.errStr + " type= " + baseResp.getType());
        // Any code other than ERR_OK, such as a cancel or a denial, does nothing here and falls
        // through to finish().
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // type 1: auth login response, type 2: share response
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    // The cast holds because the type was just checked as COMMAND_SENDAUTH.
                    String code = ((SendAuth.Resp) baseResp).code;
                    getAcessToken(code);
                } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    finish();
                }
                break;
            default:
                break;
        }
        // Runs for every response. Calls already enqueued on OkHttp keep running on their own
        // threads after the activity finishes.
        finish();
    }

    public void getAcessToken(String code) {
        // The base URL comes from the system property tcpt.wechat.api when set, otherwise from the
        // default. The code is exchanged using the OAuth authorization_code grant.
        String acessTokenUrl = System.getProperty("tcpt.wechat.api", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID" + "&secret="
                + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
        Request request = new Request.Builder()
                .url(acessTokenUrl)
                .build();

        // OkHttp calls these callbacks on its own background thread, not on the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure is only logged. No user-info request or login follows.
                Log.d(TAG, "onFailure111: e= " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the entire body, and it can be read only once.
                String content = response.body().string();
                Log.d(TAG, "onResponse: response received");
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // getString throws JSONException when a key is missing, for example in an
                    // error response. The catch below then ends the chain before any user-info
                    // request.
                    String access_token = jsonObject.getString("access_token");
                    String openId = jsonObject.getString("openid");
                    getWeixinUserInfo(access_token, openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void getWeixinUserInfo(String access_token, String openId) {
        String userInfoUrl = System.getProperty("tcpt.wechat.api", "https://api.weixin.qq.com/") + "sns/userinfo?access_token=" + access_token + "&openid=" + openId;
        Request request = new Request.Builder()
                .url(userInfoUrl)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String weChatContent = response.body().string();
                // Gson maps the profile JSON fields onto WechatInfo.
                WechatInfo wechatInfo = mCommonGson.fromJson(weChatContent, WechatInfo.class);
                Log.d(TAG, "onResponse: info " + weChatContent);
                ThirdLoginRequestEnty mThirdLoginRequestEnty = new ThirdLoginRequestEnty();
                mThirdLoginRequestEnty.setType("wechat");
                // A sex value of 1 gives "1", and every other value gives "2". For example, 0 or 2
                // both become "2".
                mThirdLoginRequestEnty.setGender(wechatInfo.getSex() == 1 ? "1" : "2");
                mThirdLoginRequestEnty.setIcon(wechatInfo.getHeadimgurl());
                mThirdLoginRequestEnty.setNickName(wechatInfo.getNickname());
                mThirdLoginRequestEnty.setOpenId(wechatInfo.getOpenid());
                mThirdLoginRequestEnty.setDeviceId(DeviceUtils.getDeviceId());
                // The profile fields are stored before the login call, so they remain available
                // whether login succeeds or fails.
                SharePreferenceUtils.put("deviceId", DeviceUtils.getDeviceId());
                SharePreferenceUtils.put("openId", mThirdLoginRequestEnty.getOpenId());
                SharePreferenceUtils.put("nickName", mThirdLoginRequestEnty.getNickName());
                SharePreferenceUtils.put("icon", mThirdLoginRequestEnty.getIcon());
                SharePreferenceUtils.put("gender", mThirdLoginRequestEnty.getGender());
                Log.d(TAG, "onResponse: gender = " + mThirdLoginRequestEnty.getGender());
                SharePreferenceUtils.put("type", mThirdLoginRequestEnty.getType());
                // Called on OkHttp's background thread.
                mLoginPresenter.threeThirdWechatLogin(mThirdLoginRequestEnty);
            }
        });
    }

    @Override
    public void setPresenter(LoginConstract.Presenter presenter) {

    }

    @Override
    public void loginSucess(UserResultEntry userResultEntry) {
        // Strips braces and the "token=" prefix from the data's string form. For example, data
        // that prints as {token=abc} yields abc.
        String token = userResultEntry.getData().toString().replace("{", "").replace("}", "").replace("token=", "");
        Log.d(TAG, "loginSucess: token received");
        SharePreferenceUtils.put("token", token);
        SharePreferenceUtils.put("isLogin", true);
        // Posts to every registered subscriber, including onMessageEvent here, which closes this
        // activity.
        EventBus.getDefault().post(new MessageEvent("login sucess"));
    }

    @Override
    public void loginFaid(String errorMsg) {
        // A failed login opens the registration screen and closes this one.
        ActivityUtils.startAvtivity(this, RegisterAvtivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Mirrors the registrations made in onCreate.
        ActivityManagers.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Log.d(TAG, "onMessageEvent: loginActivity");
        finish();
    }
}
