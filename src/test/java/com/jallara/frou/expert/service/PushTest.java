/*
 * Checks what the app does with push payloads delivered through PushManager. A user's message must
 * show on the left of the open chat and be saved to the local LitePal store. A notification must
 * appear only when the app is in the background and the new-message tip setting is on. push builds
 * the payload JSON by string concatenation, and stored looks a text up in the store for expert 1
 * and user 102.
 */
package com.jallara.frou.expert.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.igexin.sdk.PushManager;
import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.model.bean.MsgBean;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.consult.ChatTest;
import com.jallara.frou.expert.ui.consult.ConsultActivity;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.jallara.frou.expert.util.MsgDateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    /** A user's text message to expert 1 as the push service hands it over (server_contract §1.12). */
    static byte[] push(String userId, String text) {
        // One millisecond value supplies the id suffix and localSendTime, and through stampToDate
        // the createTime, so payloads from separate calls differ.
        String now = "" + System.currentTimeMillis();
        // text is pasted in as it is, so it must hold no quotes or backslashes. The callers pass
        // letters followed by a nanoTime number.
        String message = "{\"id\":\"9" + now + "\",\"localSendTime\":\"" + now + "\",\"expertId\":\"1\",\"vebebeUserId\":\"" + userId
                + "\",\"type\":\"0\",\"messageType\":\"1\",\"text\":\"" + text + "\",\"createTime\":\"" + MsgDateHelper.stampToDate(now)
                + "\",\"status\":\"1\"}";
        return ("{\"vebebeUserId\":\"" + userId + "\",\"expertId\":\"1\",\"unReadCount\":\"1\",\"message\":" + message + ",\"type\":2}")
                .getBytes(StandardCharsets.UTF_8);
    }

    static boolean stored(String text) {
        // The pair is fixed to expert 1 and user 102, the same pair that push("102", ...) writes.
        return !DataSupport.where("expertId = ? and vebebeUserId = ? and text = ?", "1", "102", text).find(MsgBean.class).isEmpty();
    }

    @Test
    public void aPushShowsInTheOpenChatAndBehindIsNotifiedOnlyWithNewMessageTipsOn() {
        signedInAs("1", 0);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The push client id is delivered before any payload arrives.
        PushManager.getInstance().deliverClientId(app, "client-1");

        ConsultActivity a = ChatTest.openChat("李文静"); // a chat no other test leaves open: a stale one would store the pushed message first
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The nanoTime suffix makes each text unique, so the bubble and store checks cannot match
        // another message.
        String front = "前台" + System.nanoTime();
        PushManager.getInstance().deliverPayload(app, push("102", front));
        waitFor(() -> ChatTest.bubble(a, front) != null);
        assertFalse(ChatTest.isRight(ChatTest.bubble(a, front)));
        assertTrue(stored(front));
        // While the app is in front, a pushed message posts no notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        ActivityManager.RunningAppProcessInfo behind = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // Marking the only running process as cached makes the app count as being in the
        // background for the rest of the test.
        behind.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(behind));
        // A payload that is not JSON comes first. The test continues only if that payload is
        // dropped without stopping the next one from being handled.
        PushManager.getInstance().deliverPayload(app, "not json".getBytes(StandardCharsets.UTF_8));
        String quiet = "静音" + System.nanoTime();
        PushManager.getInstance().deliverPayload(app, push("102", quiet));
        waitFor(() -> ChatTest.bubble(a, quiet) != null);
        // Even in the background, nothing is notified while the tip setting is off.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // Once this setting is on, the next background message must raise a notification.
        SharedPreferencesUtil.keepShared("TGBNEWMESSAGETIP1", true);
        String away = "后台" + System.nanoTime();
        PushManager.getInstance().deliverPayload(app, push("102", away));
        // The notification is read straight after delivery, with no waiting, so it must be posted
        // during the deliverPayload call itself.
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(away, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.contentIntent);
        // A notified message still reaches the open chat and the store.
        waitFor(() -> ChatTest.bubble(a, away) != null);
        assertTrue(stored(away));
    }
}
