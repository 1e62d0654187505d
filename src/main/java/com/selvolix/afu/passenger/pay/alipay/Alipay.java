/*
 * Starts an Alipay payment on a new thread and passes the SDK's result map back through the
 * caller's Handler, in a message whose what field is SDK_PAY_FLAG.
 */
package com.selvolix.afu.passenger.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.selvolix.afu.passenger.utils.LogUtil;

import java.util.Map;

/**
 * 支付宝支付，结果通过 handler 回调
 */

public class Alipay {

    public static final int SDK_PAY_FLAG = 1;

    public static void pay(final Activity activity, final Handler handler, final String payInfo) {


        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs off the calling
                // thread; the Handler then delivers the result on its own Looper thread.
                Map<String, String> result = alipay.payV2(payInfo, true);
                LogUtil.e(result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
