// Stand-in for the Alipay SDK's PayTask (not served by any registry). Billing stand-in: every
// payment answers "not paid" (resultStatus 6001, cancelled by the user). Only a test may set
// another answer, through setAnswerForTest; no app code calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> answerForTest;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerForTest != null) {
            result.putAll(answerForTest);
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }

    /**
     * For tests only: the answer later payV2 calls give (null restores the unpaid answer).
     */
    public static void setAnswerForTest(Map<String, String> answer) {
        answerForTest = answer;
    }
}
