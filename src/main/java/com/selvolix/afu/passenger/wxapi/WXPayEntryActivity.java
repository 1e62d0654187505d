/*
 * Receives the WeChat SDK's payment callback intent, passes it to the SDK for handling, and posts
 * the response's error code on the RxBus "pay" tag before closing. The API object is built in
 * onCreate and reused by onNewIntent, so onCreate must run first. An intent the SDK does not
 * handle closes the screen at once.
 */
package com.selvolix.afu.passenger.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.selvolix.afu.passenger.constants.Constant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：把 errCode（0 成功，-1 错误，-2 取消）以字符串发到 RxBus "pay"，由 PayMethodActivity 接收，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.getAppId());
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The code is posted as its decimal string, so a success arrives as "0".
        RxBus.get().post("pay", String.valueOf(resp.errCode));
        finish();
    }
}
