/*
 * Robolectric tests of the consultation list against the test server that AppTest provides. Each
 * test signs in with signedInAs, builds the activities, and polls with waitFor until the
 * asynchronous loads reach the views. The first test checks every row against the server's own
 * getConsultList answer. It then sends a message through ServiceAPI, delivers a push payload to
 * make the screen reload, and taps a row to open the chat fragment. Other tests bind
 * AdapterSleepConsultList directly with hand-made beans, check the empty placeholders of four list
 * screens, and check that the cached list under CONSULTLIST1 still receives the reload after a
 * chat opens.
 */
package com.jallara.frou.expert.ui.consult;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.igexin.sdk.PushManager;
import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.bean.SleepConsultBean;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.ConsultListResponse;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConsultListTest extends AppTest {


    /**
     * Scans only the RecyclerView's attached children for the row whose tv_expert_name equals the
     * name, so rows scrolled off screen are never found. It returns null when nothing matches,
     * which lets callers use it directly as a waitFor condition.
     */
    static View row(RecyclerView list, String userName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (userName.equals(text(row, R.id.tv_expert_name))) return row;
        }
        return null;
    }

    @Test
    public void listShowsTheConsultationsReloadsOnAPushAndOpensAChat() {
        signedInAs("1", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        ConsultActivity a = Robolectric.buildActivity(ConsultActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_sleep_consult);
        // The list fills asynchronously, so the test waits until a known seeded row is bound
        // before reading anything.
        waitFor(() -> row(list, "王建国") != null);
        // Fetches the list straight from the server, so each row is checked against live data
        // rather than hard-coded values; the last argument is Integer.MAX_VALUE.
        ConsultListResponse server = AppTest.<ConsultListResponse>call(cb -> ServiceAPI.newInstance1().getConsultList("1", "1", "2147483647", cb));
        // Comparing the server size with the child count needs every record to be attached at
        // once, which holds only while all rows fit on the test screen.
        assertEquals(server.getConsultList().size(), list.getChildCount());
        for (SleepConsultBean b : server.getConsultList()) {
            View row = row(list, b.getUserName());
            assertEquals(b.getEditTime(), text(row, R.id.tv_consult_time));
            // A reply ending in ".png" is expected to show the "[图片]" placeholder, and any other
            // reply appears verbatim.
            assertEquals(b.getReplyContent().endsWith(".png") ? "[图片]" : b.getReplyContent(), text(row, R.id.tv_replycontent));
            // The badge is expected to be hidden only for the exact string "0"; "00" still shows
            // it, as the adapter test below pins down.
            boolean unread = !"0".equals(b.getExpertUnReadCount());
            assertEquals(unread, row.findViewById(R.id.tv_unreadcount).getVisibility() == View.VISIBLE);
            if (unread) assertEquals(b.getExpertUnReadCount(), text(row, R.id.tv_unreadcount));
        }
        assertEquals("建议您先到医院做一次多导睡眠监测，排除睡眠呼吸暂停。", text(row(list, "王建国"), R.id.tv_replycontent));
        assertEquals(View.GONE, row(list, "王建国").findViewById(R.id.tv_unreadcount).getVisibility());

        // The nanoTime suffix makes the reply unique on each run, so the waitFor below cannot
        // match text left over from an earlier message.
        String reply = "列表刷新" + System.nanoTime();
        AppTest.<BaseResponse>call(cb -> ServiceAPI.newInstance1().sendMsgToUser("1", "101", "1", "1", reply, null, null, "" + System.currentTimeMillis(), cb));
        // The payload names expert 1, user 101 and type 2, the same pair the message was just sent
        // between. The test expects this delivery to reload the list so that the new reply reaches
        // that user's row.
        PushManager.getInstance().deliverPayload(a, "{\"expertId\":\"1\",\"vebebeUserId\":\"101\",\"type\":2}".getBytes());
        waitFor(() -> reply.equals(text(row(list, "陈思远"), R.id.tv_replycontent)));

        // Tapping the row should open the chat. The test waits until the chat shows the reply,
        // then checks that the fragment in consult_container received the row's user and expert
        // ids.
        row(list, "陈思远").performClick();
        waitFor(() -> visibleTexts(a).contains(reply));
        FragConsultDetail chat = (FragConsultDetail) a.getSupportFragmentManager().findFragmentById(R.id.consult_container);
        assertEquals("101", chat.vebebeUserId);
        assertEquals("1", chat.expertId);
    }

    /**
     * Waits for the shared lo_emtry placeholder layout to become visible and returns its tv_emtry
     * text; each screen in the next test uses these same ids.
     */
    private static String empty(Activity a) {
        waitFor(() -> a.findViewById(R.id.lo_emtry).getVisibility() == View.VISIBLE);
        return text(a, R.id.tv_emtry);
    }

    @Test
    public void anExpertWithNoRecordsSeesTheEmptyStates() {
        // A newly registered expert with a fresh phone number has no records, so every screen
        // below loads empty data.
        signedInAs(registerExpert(freshPhone(), "pass1234").getId(), 0);
        ConsultActivity consultations = Robolectric.buildActivity(ConsultActivity.class).setup().get();
        assertEquals("暂无咨询记录", empty(consultations));
        assertEquals(0, ((RecyclerView) consultations.findViewById(R.id.rv_sleep_consult)).getChildCount());
        assertEquals("暂无预约记录", empty(Robolectric.buildActivity(UserAppointmentActivity.class).setup().get()));
        assertEquals("暂无评价", empty(Robolectric.buildActivity(EavluateActivity.class).setup().get()));
        UserOfExpertManageActivity patients = Robolectric.buildActivity(UserOfExpertManageActivity.class).setup().get();
        assertEquals("暂无患者", empty(patients));
        // Called with a condition that is already true, just before the side bar's visibility is
        // read; the side bar is expected to be GONE when there are no patients.
        waitFor(() -> true);
        assertEquals(View.GONE, patients.findViewById(R.id.sideBarView).getVisibility());
    }

    /** Only a .png under Attachment/image/ reads "[图片]"; only the exact count "0" hides the badge. */
    @Test
    public void aPictureReplyReadsAsAPictureAndOnlyZeroHidesTheBadge() {
        // Three cases: a full URL to a .png with count "0" gives "[图片]|-"; a .jpg path with "00"
        // gives "Attachment/image/7.jpg|00"; a .png outside Attachment/image/ with "2" gives
        // "看图.png|2".
        String[][] rows = {{"http://h/vebebe/Attachment/image/7.png", "0"}, {"Attachment/image/7.jpg", "00"}, {"看图.png", "2"}};
        ArrayList<SleepConsultBean> beans = new ArrayList<>();
        for (String[] r : rows) {
            SleepConsultBean b = new SleepConsultBean();
            b.setUserName("u");
            b.setReplyContent(r[0]);
            b.setExpertUnReadCount(r[1]);
            beans.add(b);
        }
        AdapterSleepConsultList adapter = new AdapterSleepConsultList(RuntimeEnvironment.getApplication());
        adapter.setData(beans);
        String[] shown = new String[rows.length];
        for (int p = 0; p < rows.length; p++) {
            // Each position gets a fresh holder of view type 0, created against a throwaway
            // FrameLayout parent, so no recycled state carries over between binds.
            RecyclerView.ViewHolder h = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.bindViewHolder(h, p);
            View badge = h.itemView.findViewById(R.id.tv_unreadcount);
            // Encodes each row as "reply|badge", with "-" when the badge is not visible, so a
            // single string comparison checks both views.
            shown[p] = text(h.itemView, R.id.tv_replycontent) + "|" + (badge.getVisibility() == View.VISIBLE ? text(h.itemView, R.id.tv_unreadcount) : "-");
        }
        assertEquals("[图片]|-", shown[0]);
        assertEquals("Attachment/image/7.jpg|00", shown[1]);
        assertEquals("看图.png|2", shown[2]);
    }

    /** A push reloads the list, and a row opens a chat before the answer lands: the list is still cached, with no error. */
    @Test
    public void theListsAnswerAfterARowOpenedAChatIsCachedWithoutAnError() {
        signedInAs("1", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        ConsultActivity a = Robolectric.buildActivity(ConsultActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_sleep_consult);
        waitFor(() -> row(list, "陈思远") != null);
        String reply = "已离开列表" + System.nanoTime();
        AppTest.<BaseResponse>call(cb -> ServiceAPI.newInstance1().sendMsgToUser("1", "101", "1", "1", reply, null, null, "" + System.currentTimeMillis(), cb));
        PushManager.getInstance().deliverPayload(a, "{\"expertId\":\"1\",\"vebebeUserId\":\"101\",\"type\":2}".getBytes());
        row(list, "陈思远").performClick();
        // Runs the pending fragment transaction at once, so the chat is already open while the
        // list reply is still awaited.
        a.getSupportFragmentManager().executePendingTransactions();
        // The toast count is taken after the row click. The test then requires the cache key
        // CONSULTLIST1 to hold the new reply and no further toast to appear.
        int toasts = ShadowToast.shownToastCount();
        waitFor(() -> SharedPreferencesUtil.queryValue("CONSULTLIST1").contains(reply));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
