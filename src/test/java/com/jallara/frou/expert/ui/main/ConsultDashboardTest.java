/*
 * Drives MainActivity's consult dashboard against the server. The title and the three red dots
 * must match expert info fetched separately, and each row must start its own screen. A push
 * payload must refresh the title after the activity was stopped and restarted. A server refusal
 * must leave the cached EXPERTINFO values on screen. The shown helper counts a view as showing
 * only when it is VISIBLE, so INVISIBLE and GONE both count as hidden.
 */
package com.jallara.frou.expert.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.ExpertInfo;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.ExpertInfoResponse;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.ui.consult.ConsultActivity;
import com.jallara.frou.expert.ui.consult.EavluateActivity;
import com.jallara.frou.expert.ui.consult.QuestionaireActivity;
import com.jallara.frou.expert.ui.consult.UserAppointmentActivity;
import com.jallara.frou.expert.ui.consult.UserOfExpertManageActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsultDashboardTest extends AppTest {

    private static boolean shown(MainActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void dashboardShowsTheExpertAndItsRowsOpenTheirScreens() {
        signedInAs("1", 0);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = a.findViewById(R.id.txt_frag_title);
        // Waits until the title no longer holds its initial text, which means the server's answer
        // has been bound.
        waitFor(() -> !"专家名字".equals(title.getText().toString()));
        // The same info is fetched straight through ServiceAPI, so the asserts compare against
        // what the server returns now rather than against fixed values.
        ExpertInfo info = AppTest.<ExpertInfoResponse>call(cb -> ServiceAPI.newInstance1().getExpertInfo("1", cb)).getExpertInfo();
        assertEquals(info.getExpertName(), title.getText().toString());
        // A dot shows exactly when its count string is not "0": a count of "3" shows the dot and
        // "0" hides it.
        assertEquals(!"0".equals(info.getAppointmentTipCount()), shown(a, R.id.iv_red_point_appointment));
        assertEquals(!"0".equals(info.getConsultTipCount()), shown(a, R.id.iv_red_point_consult));
        assertEquals(!"0".equals(info.getCommentTipCount()), shown(a, R.id.iv_red_point_eva));

        // rows and screens are parallel arrays in which the i-th row must start the i-th activity,
        // so both must keep the same length and order.
        int[] rows = {R.id.lo_appointment, R.id.lo_consult, R.id.lo_evaluate, R.id.lo_manage, R.id.lo_questionaire};
        Class<?>[] screens = {UserAppointmentActivity.class, ConsultActivity.class, EavluateActivity.class,
                UserOfExpertManageActivity.class, QuestionaireActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            waitFor(() -> true); // ButterKnife takes the next click only after this one's turn of the looper
            // getNextStartedActivity takes the intent off the queue, so each turn of the loop sees
            // only the activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // The more row starts no activity; it only shows a toast.
        a.findViewById(R.id.lo_more).performClick();
        assertEquals("更多功能正在开发中……", ShadowToast.getTextOfLatestToast());
    }

    /** The expert's name changes on the server while the dashboard is back from a sub-screen; a push shows it. */
    @Test
    public void aPushRefreshesTheDashboardAfterASubScreenWasOpenedAndClosed() {
        // A freshly registered expert gives an id whose EXPERTINFO entry no earlier test has
        // written.
        String id = registerExpert(freshPhone(), "pw123456").getId();
        signedInAs(id, 0);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // The stored EXPERTINFO value filling in marks that the first fetch has finished.
        waitFor(() -> !SharedPreferencesUtil.queryValue("EXPERTINFO" + id).isEmpty());
        a.findViewById(R.id.lo_consult).performClick();
        // The cache is emptied while the screen is stopped and the test waits for it to refill,
        // showing that returning to the screen fetches again. This has to finish before the name
        // is changed, or the restart's answer could already carry the new name.
        c.pause().stop();
        SharedPreferencesUtil.keepShared("EXPERTINFO" + id, "");
        c.restart().resume();
        waitFor(() -> !SharedPreferencesUtil.queryValue("EXPERTINFO" + id).isEmpty());

        String name = "推送" + id;
        AppTest.<BaseResponse>call(cb -> ServiceAPI.newInstance1().editExpertInfo(id, name, null, null, null, null, null, null, null, cb));
        // The payload names this expert with type 1. Because the name changed only on the server,
        // the title can update only if this delivery triggers a new fetch.
        PushManager.getInstance().deliverPayload(a, ("{\"expertId\":\"" + id + "\",\"vebebeUserId\":\"101\",\"type\":1}").getBytes());
        TextView title = a.findViewById(R.id.txt_frag_title);
        waitFor(() -> name.equals(title.getText().toString()));
    }

    /** The cached info is shown first; a refusal toasts and leaves it: only the exact count "0" hides a dot. */
    @Test
    public void dotsFollowTheCachedCountsWhenTheServerRefuses() {
        signedInAs("no-such-expert", 0);
        // The counts "0", "3" and "" cover the rule that only the exact string "0" hides a dot, so
        // an empty count still shows one.
        SharedPreferencesUtil.keepShared("EXPERTINFOno-such-expert",
                "{\"expertName\":\"缓存的名字\",\"appointmentTipCount\":\"0\",\"consultTipCount\":\"3\",\"commentTipCount\":\"\"}");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The unknown id makes the server refuse. Waiting for its toast ensures the refusal was
        // handled before the test checks that the cached values stayed.
        waitFor(() -> "专家不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("缓存的名字", text(a, R.id.txt_frag_title));
        assertEquals(false, shown(a, R.id.iv_red_point_appointment));
        assertEquals(true, shown(a, R.id.iv_red_point_consult));
        assertEquals(true, shown(a, R.id.iv_red_point_eva));
    }
}
