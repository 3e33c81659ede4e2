/*
 * Exercises PayActivity for course 502 with both payment channels. openPay signs in and clears the
 * static FragPay.isPaySUccess flag, which outlives each activity, before building the screen.
 * payWithAlipay chooses the Alipay row, presses pay and waits for the toast that reports the
 * outcome. PayTask.setAnswerForTest sets the resultStatus the Alipay call returns, and the finally
 * block clears both it and the flag, so later tests start from the default answer.
 */
package com.jallara.frou.expert.ui.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTest {

    private static PayActivity openPay() {
        signedInAs("2", 1);
        FragPay.isPaySUccess = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("COURSE_ID", "502");
        PayActivity a = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertTrue(visibleTexts(a).contains("支付"));
        return a;
    }

    private static void payWithAlipay(PayActivity a) {
        // Resetting first makes the wait below end on this payment's toast rather than on one left
        // over from an earlier tap.
        ShadowToast.reset();
        a.findViewById(R.id.lo_apaiy_pay).performClick();
        a.findViewById(R.id.bt_to_pay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void payingGetsAnOrderThatAlipayAnswersUnpaidAndWeChatIsHandedWithoutPaying() {
        PayActivity a = openPay();
        payWithAlipay(a);
        // With no injected answer, the Alipay result is not a paid one, so the screen shows the
        // failure toast.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        a.findViewById(R.id.lo_weixin_pay).performClick();
        a.findViewById(R.id.bt_to_pay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("正常调起支付", ShadowToast.getTextOfLatestToast());
        boolean handed = false; // the SDK, with no WeChat app to hand over to, reports the request it could not send
        // One matching message under this tag is enough, since handed is ORed over every logged
        // message.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) handed |= log.msg.startsWith("sendReq failed");
        assertTrue(handed);
        // No activity was started, the flag is still false and the screen stays open, so the
        // WeChat path ends without any payment.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(FragPay.isPaySUccess);
        assertFalse(a.isFinishing());
    }

    @Test
    public void theAlipayAnswerDecides() {
        try {
            // A resultStatus of 8000 gives the pending-confirmation toast and leaves the flag
            // false. Then 9000, on the same screen, gives the success toast, sets the flag and
            // finishes the activity.
            PayTask.setAnswerForTest(Collections.singletonMap("resultStatus", "8000"));
            PayActivity a = openPay();
            payWithAlipay(a);
            assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
            assertFalse(FragPay.isPaySUccess);

            PayTask.setAnswerForTest(Collections.singletonMap("resultStatus", "9000"));
            // The same activity pays a second time; the toast reset inside payWithAlipay keeps the
            // two answers apart.
            payWithAlipay(a);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertTrue(FragPay.isPaySUccess);
            assertTrue(a.isFinishing());
        } finally {
            // This runs even when an assertion fails, so an injected answer cannot leak into other
            // tests.
            PayTask.setAnswerForTest(null);
            FragPay.isPaySUccess = false;
        }
    }
}
