/*
 * Reads an Alipay authorization result map. resultStatus is copied as is, and the result text is
 * split on '&', each pair at its first '=', keeping only result_code and auth_code.
 */
package com.selvolix.afu.passenger.pay.alipay;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 来自 map，result_code 与 auth_code 取自其 result 文本（k=v&k=v）
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeQuotes) {
        // A null map, or one without result, leaves the remaining fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // A pair with no '=' is skipped, other keys are ignored, and a repeated key keeps its last
        // value.
        for (String pair : result.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) {
                continue;
            }
            String value = pair.substring(i + 1);
            // Example: with removeQuotes, auth_code="x=1" gives x=1, since the split is at the
            // first '='; a lone quote stays because the length must exceed 1.
            if (removeQuotes && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, i);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
