/*
 * Robolectric tests walk the help and feedback pages inside SettingActivity: the hot question
 * list, a question's detail and the feedback form with its checks. The second test makes the
 * detail's answer arrive while the feedback form is already on screen. openFirstQuestion expects
 * the feedback page to be showing, waits for its list, opens the first question and waits until
 * the answer text appears.
 */
package com.jallara.frou.expert.ui.mine;

import static com.jallara.frou.expert.ui.mine.SettingTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpTest extends AppTest {

    private static void openFirstQuestion(SettingActivity settings) {
        RecyclerView list = settings.findViewById(R.id.rv_question_hot);
        // The list binds its rows later, so the test waits for all three hot questions before
        // reading row 0.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("如何认证成为睡眠师？", text(list.getChildAt(0), R.id.tv_question_name));
        list.getChildAt(0).performClick();
        // The detail view exists only once its fragment is attached, so the null check comes
        // first; text would fail on a missing view.
        waitFor(() -> settings.findViewById(R.id.tv_question_comment) != null
                && text(settings, R.id.tv_question_comment).startsWith("在“我的”页面点击“去认证”"));
    }

    @Test
    public void hotQuestionsOpenTheirDetailAndTheFeedbackFormChecksAndSends() {
        // The account set here is the number that the feedback form fills in as the contact phone.
        signedInAs("1", 1).setExpertAccount("13800000001");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.lo_feedback).performClick();
        waitFor(() -> true);
        assertEquals("反馈与帮助", text(settings, R.id.txt_frag_title));
        openFirstQuestion(settings);
        assertEquals("问题详情", text(settings, R.id.txt_frag_title));
        assertEquals("如何认证成为睡眠师？", text(settings, R.id.tv_question_title));
        settings.findViewById(R.id.bt_sloved).performClick();
        waitFor(() -> true);
        assertEquals("反馈与帮助", text(settings, R.id.txt_frag_title));

        openFirstQuestion(settings);
        settings.findViewById(R.id.bt_tofeedback).performClick();
        waitFor(() -> true);
        assertEquals("13800000001", text(settings, R.id.et_phone));
        // The checks run in order: an empty comment is reported first, then an emptied phone; a QQ
        // number alone is then enough to send.
        settings.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> true);
        assertEquals("请输入返回内容", ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.et_deedback_comment)).setText("认证审核要多久？");
        ((EditText) settings.findViewById(R.id.et_phone)).setText("");
        settings.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> true);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.et_qq)).setText("20240601");
        settings.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the screen returns to the question detail.
        assertEquals("问题详情", text(settings, R.id.txt_frag_title));
    }

    @Test
    public void aDetailAnswerLandingWhileTheFeedbackFormShowsRaisesNoError() {
        signedInAs("1", 1).setExpertAccount("13800000001");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.lo_feedback).performClick();
        waitFor(() -> true);
        openFirstQuestion(settings);
        settings.findViewById(R.id.bt_tofeedback).performClick();
        waitFor(() -> true);
        // Empties the stored entry under this key so that the detail asks the server again; the
        // wait below treats the key being filled again as the answer having come.
        SharedPreferencesUtil.keepShared("PROBLEMDETAIL1QUESTOINID601", "");
        settings.onBackPressed(); // the detail comes back and asks again, with no dialog this time
        settings.findViewById(R.id.bt_tofeedback).performClick();
        // Runs the pending fragment switch now, so the form is on screen before the detail's
        // answer lands.
        settings.getSupportFragmentManager().executePendingTransactions(); // the form shows before the answer comes
        waitFor(() -> !SharedPreferencesUtil.queryValue("PROBLEMDETAIL1QUESTOINID601").isEmpty()); // the answer came
        // The phone field keeps the account number after the late answer.
        assertEquals("13800000001", text(settings, R.id.et_phone));
        // No toast at all means the late answer reported no error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
