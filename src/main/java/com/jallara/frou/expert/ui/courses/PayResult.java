/*
 * Splits the Map returned by the Alipay SDK into fields by key. Keys other than resultStatus,
 * result and memo are ignored, and a key that is missing leaves its field null.
 */
package com.jallara.frou.expert.ui.courses;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果, 由 payV2 返回的 Map 解析: resultStatus, result, memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // TextUtils.equals treats a null key as unequal to each name instead of throwing.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
