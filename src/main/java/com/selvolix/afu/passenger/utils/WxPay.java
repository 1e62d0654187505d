/*
 * Wraps the WeChat open SDK for payment. The constructor creates the IWXAPI and registers the app
 * id; sendWXPrepayId then fills a PayReq from constants and the prepay id, writes the signing text
 * into the caller's payApi buffer, signs it and sends the request. Nothing is returned, and the
 * buffer keeps the text afterwards.
 */
package com.selvolix.afu.passenger.utils;

import android.content.Context;

import com.selvolix.afu.passenger.constants.Constant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 微信支付：由预支付 id 组装 PayReq 并签名（MD5，按参数名排序，末尾 &key=API 密钥），发给微信。
 * 结果由 wxapi.WXPayEntryActivity 以 RxBus "pay" 送回。payApi 收集签名原文。
 */
public class WxPay {

    private final IWXAPI api;
    private final StringBuffer payApi;

    public WxPay(Context context, StringBuffer payApi) {
        this.payApi = payApi;
        api = WXAPIFactory.createWXAPI(context, Constant.getAppId());
        api.registerApp(Constant.getAppId());
    }

    public void sendWXPrepayId(String prepayId) {
        PayReq req = new PayReq();
        req.appId = Constant.getAppId();
        req.partnerId = Constant.getMchId();
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // 32 hex characters: a random UUID with its four dashes removed.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // payApi is appended to and never cleared here, so it must be empty before each call for
        // the sign to cover only this request.
        payApi.append("appid=").append(req.appId)
                .append("&noncestr=").append(req.nonceStr)
                .append("&package=").append(req.packageValue)
                .append("&partnerid=").append(req.partnerId)
                .append("&prepayid=").append(req.prepayId)
                .append("&timestamp=").append(req.timeStamp)
                .append("&key=").append(Constant.getApiKey());
        // md5 yields lowercase hex; the request carries it in uppercase.
        req.sign = md5(payApi.toString()).toUpperCase();
        api.sendReq(req);
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // b & 0xff turns each signed byte into 0–255 and %02x pads it, so 0x0a prints as
                // 0a and the digest always gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
