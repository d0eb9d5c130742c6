/*
 * Receives WeChat's callback after a payment, both when first created and when an existing
 * instance gets a new intent. Each intent goes to the SDK's handleIntent, which calls onResp. A
 * successful pay response posts "pay sucess" on EventBus, and a failed one shows a toast. The
 * activity closes after every response.
 */
package com.nordaro.tcpt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：微信支付完成后回到这里，成功时发出 "pay sucess"，与余额、支付宝支付相同。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see this callback, not the one
        // that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp: errCode= " + baseResp.errCode + " type= " + baseResp.getType());
        // Only pay responses post an event or toast; other response types just finish.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MessageEvent("pay sucess"));
            } else {
                ToastUtils.showShortToast("支付失败");
            }
        }
        // Runs for every response type, so this screen closes right after handling it.
        finish();
    }
}
