/*
 * Exercises ConsultActivity's chat and its message adapter against the server and the local
 * LitePal store. The tests cover history loading and paging, sending text, pictures and
 * questionnaire cards, ending a consultation, time labels, and merging batches of messages.
 * openChat is the entry point that other tests share: it opens the consultation list, taps a
 * user's row and waits until a FragConsultDetail with a view sits in consult_container. The
 * helpers read bubbles only from laid-out rows and tell the expert's own messages by the status
 * view those rows carry. To see what a send left behind, they ask the server for its newest
 * message or count the rows in the store.
 */
package com.jallara.frou.expert.ui.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.MsgBean;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.AppointmentListResponse;
import com.jallara.frou.expert.model.http.response.MsgListResponse;
import com.jallara.frou.expert.ui.common.ImagePagerActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lling.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {

    static FragConsultDetail chat(ConsultActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.consult_container);
        // A fragment whose view has not been created yet counts as no chat, so callers that wait
        // on chat(a) can then use its views.
        return f instanceof FragConsultDetail && f.getView() != null ? (FragConsultDetail) f : null;
    }

    /** Opens the consultation list and taps the row of that user. */
    public static ConsultActivity openChat(String userName) {
        ConsultActivity a = Robolectric.buildActivity(ConsultActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_sleep_consult);
        // The consultation list fills from the server asynchronously, so the row is awaited before
        // it is tapped.
        waitFor(() -> ConsultListTest.row(list, userName) != null);
        ConsultListTest.row(list, userName).performClick();
        waitFor(() -> chat(a) != null);
        return a;
    }

    static XRecyclerView messages(ConsultActivity a) {
        return chat(a).getView().findViewById(R.id.xrv_consult_msg_contents);
    }

    static int shownCount(ConsultActivity a) {
        // Two of the adapter's items are not messages, so they are subtracted to leave the number
        // of messages shown.
        return messages(a).getAdapter().getItemCount() - 2;
    }

    /** The shown bubble row holding this text (or questionnaire title), or null. */
    public static View bubble(ConsultActivity a, String text) {
        XRecyclerView list = messages(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Text messages and questionnaire cards hold their text in different views, so both
            // are checked. Only a shown view counts, because a reused row can keep a hidden view
            // that still holds an old text.
            for (int id : new int[]{R.id.tv_msg_text_content, R.id.tv_questionaire_name}) {
                TextView t = row.findViewById(id);
                if (t != null && t.isShown() && text.equals(t.getText().toString())) return row;
            }
        }
        return null;
    }

    /** The bottom bubble row (the newest message) once it is laid out, or null. */
    static View newestRow(ConsultActivity a) {
        // The newest message sits at adapter position shownCount, because one of the two extra
        // items comes ahead of the messages. The result is null until that row is laid out.
        RecyclerView.ViewHolder h = messages(a).findViewHolderForAdapterPosition(shownCount(a));
        return h == null ? null : h.itemView;
    }

    public static boolean isRight(View row) {
        // Only rows for messages the expert sent have a status view, so finding one marks the
        // right-hand side.
        return row.findViewById(R.id.lo_status) != null;
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static MsgBean newestOnServer(String expertId, String userId) {
        // Both paging arguments are 1, so the answer holds a single message, the newest, which
        // get(0) reads.
        MsgListResponse r = AppTest.<MsgListResponse>call(cb -> ServiceAPI.newInstance1().getMsgList(expertId, userId, "1", "1", cb));
        return r.getUserConsultMsgDtoList().get(0);
    }

    static int stored(String expertId, String userId) {
        return DataSupport.where("expertId = ? and vebebeUserId = ?", expertId, userId).count(MsgBean.class);
    }

    static void idleFor(long ms) {
        // Advances the main looper's clock by ms, so posts delayed by up to that long also run,
        // not only work that is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static MsgBean local(String expertId, String userId, String type, String text, String createTime) {
        MsgBean m = new MsgBean();
        m.setExpertId(expertId);
        m.setVebebeUserId(userId);
        m.setType(type);
        m.setMessageType("1");
        m.setText(text);
        m.setCreateTime(createTime);
        // localSendTime joins the pair with the time, so rows saved for the same pair get distinct
        // values as long as their times differ.
        m.setLocalSendTime(expertId + "-" + userId + "-" + createTime);
        m.setStatus("1");
        return m;
    }

    @Test
    public void historyLoadsFromTheServerThenFromTheStoreAndPagesInOlderStoredRows() {
        signedInAs("1", 0);
        ConsultActivity first = openChat("陈思远");
        // The server's total for expert 1 and user 101 sets the targets: the store must hold every
        // message, and the list shows at most 20 on the first page.
        int total = Integer.parseInt(AppTest.<MsgListResponse>call(cb -> ServiceAPI.newInstance1()
                .getMsgList("1", "101", "1", "1", cb)).getTotalCount());
        waitFor(() -> stored("1", "101") == total && shownCount(first) == Math.min(20, total));

        for (int i = 0; i < 40; i++) {
            // Forty rows for user 103, one minute apart from 08:00, alternate between types 0 and
            // 1. For example, i = 39 gives 08:39 and type 1.
            local("1", "103", "" + i % 2, "本地" + i, String.format("2025-11-10 %02d:%02d:00", 8 + i / 60, i % 60)).save();
        }
        // These rows belong to expert 2 with the same user, and they must not appear in expert 1's
        // chat.
        for (int i = 0; i < 3; i++) local("2", "103", "1", "别的专家" + i, "2025-11-16 09:0" + i + ":00").save();
        ConsultActivity a = openChat("王建国");
        // On first open, 34 messages show, including the server's two messages for this pair.
        waitFor(() -> shownCount(a) == 32 + 2 && bubble(a, "建议您先到医院做一次多导睡眠监测，排除睡眠呼吸暂停。") != null);
        assertTrue(isRight(bubble(a, "建议您先到医院做一次多导睡眠监测，排除睡眠呼吸暂停。")));
        assertFalse(isRight(bubble(a, "打鼾很严重，家人说我夜里会憋气。")));
        assertFalse(visibleTexts(a).contains("别的专家"));
        // The server's two messages join the 40 local rows, 42 in all. The expert 2 rows do not
        // count toward this pair.
        waitFor(() -> stored("1", "103") == 42);

        XRecyclerView list = messages(a);
        list.scrollToPosition(0);
        // The list must be at its very top before the pull, which loads the older page.
        waitFor(() -> !list.canScrollVertically(-1));
        long t = SystemClock.uptimeMillis();
        // A drag from y 10 down to y 400 over 300 ms at the top of the list pulls in the older
        // stored rows.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, 400, 0));
        // The 42 shown equal the stored count, so no row appears twice.
        assertEquals(42, shownCount(a)); // the 8 not yet shown, once each
        list.scrollToPosition(0);
        waitFor(() -> bubble(a, "本地0") != null);
        // "本地0" has type 0 and shows on the left, while "本地1" has type 1 and shows on the right,
        // so type 1 is the expert's side.
        assertFalse(isRight(bubble(a, "本地0")));
        assertTrue(isRight(bubble(a, "本地1")));
    }

    @Test
    public void aTextShowsAsWaitingThenSentAndAFailedOneIsMarked() {
        signedInAs("1", 0);
        ConsultActivity a = openChat("陈思远");
        View v = chat(a).getView();
        String text = "发送文字" + System.nanoTime();
        ((EditText) v.findViewById(R.id.et_text_content)).setText(text);
        // The send button is visible once the field holds text.
        assertEquals(View.VISIBLE, v.findViewById(R.id.bt_send).getVisibility());
        v.findViewById(R.id.bt_send).performClick();
        XRecyclerView list = messages(a);
        // Measuring and laying out the list by hand shows the new bubble before the looper runs,
        // so its waiting spinner can be seen before the server answers.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertTrue(shown(bubble(a, text), R.id.pb_status_waiting));
        // The status view hides once the server's answer lands.
        waitFor(() -> bubble(a, text) != null && !shown(bubble(a, text), R.id.lo_status));
        assertTrue(isRight(bubble(a, text)));
        assertEquals(text, newestOnServer("1", "101").getText());

        // A user the server does not know: the server refuses the message.
        FragConsultDetail unknown = new FragConsultDetail();
        // A chat opened directly for user 999, whom the server does not know.
        unknown.expertId = "1";
        unknown.vebebeUserId = "999";
        int toasts = ShadowToast.shownToastCount();
        a.loadFragment(unknown, true);
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2); // the two history requests are refused
        String lost = "发不出去" + System.nanoTime();
        ((EditText) chat(a).getView().findViewById(R.id.et_text_content)).setText(lost);
        chat(a).getView().findViewById(R.id.bt_send).performClick();
        // A failed send keeps the bubble, replaces the spinner with the fail mark and raises a
        // toast.
        waitFor(() -> bubble(a, lost) != null && shown(bubble(a, lost), R.id.iv_msg_stutus_fail));
        assertFalse(shown(bubble(a, lost), R.id.pb_status_waiting));
        assertEquals("消息发送失败", ShadowToast.getTextOfLatestToast());
        // The stored row is found by its text and then fetched again by its localSendTime, and it
        // must carry status "12" after the failure.
        assertEquals("12", MsgBean.findByLocalSendTime(DataSupport.where("text = ?", lost).find(MsgBean.class).get(0).getLocalSendTime()).getStatus());
    }

    static File picture(File file) throws Exception {
        // A 2000 by 1200 single-colour JPEG. After the app handles it, the sent message reports
        // 500,300 and the served file is 500 wide, a quarter of the original size each way.
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(2000, 1200, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Waits until the newest message on the server is a new picture, and its bubble is sent. */
    static MsgBean waitForSentPicture(ConsultActivity a, String before) {
        // The newest message id on the server changes once the upload is done. before is the id
        // read before the picture was chosen.
        waitFor(() -> !newestOnServer("1", "101").getMsgid().equals(before));
        MsgBean sent = newestOnServer("1", "101");
        // After that, the newest bubble must be an image whose status view is hidden.
        waitFor(() -> newestRow(a) != null && !shown(newestRow(a), R.id.lo_status) && shown(newestRow(a), R.id.lo_image_content));
        return sent;
    }

    @Test
    public void picturesFromTheGalleryAndTheCameraAreSentAndOpenInThePager() throws Exception {
        signedInAs("1", 0);
        // The camera and storage permissions are granted up front, so neither picker waits on a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConsultActivity a = openChat("陈思远");
        ShadowActivity sa = shadowOf(a);
        View v = chat(a).getView();

        String before = newestOnServer("1", "101").getMsgid();
        v.findViewById(R.id.iv_add_photos).performClick();
        // 300 ms of looper time lets the type panel show, as the next assertion checks.
        idleFor(300);
        assertTrue(shown(v, R.id.lo_send_msg_type));
        v.findViewById(R.id.lo_photos).performClick();
        Intent picker = sa.getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture(new File(a.getCacheDir(), "gallery.jpg")).getAbsolutePath());
        // The picker's result comes back under picker_result as a list of file paths.
        sa.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));
        MsgBean sent = waitForSentPicture(a, before);
        assertEquals("2", sent.getMessageType());
        // imageInfo holds width,height as the server stored them: a 2000 by 1200 picture arrives
        // as 500,300.
        assertEquals("500,300", sent.getImageInfo());
        View row = newestRow(a);
        // The bubble is sized from imageInfo: 500 by 300 gives 100 by 60, a fifth each way.
        assertEquals(100, row.findViewById(R.id.lo_image_content).getLayoutParams().width);
        assertEquals(60, row.findViewById(R.id.lo_image_content).getLayoutParams().height);
        row.findViewById(R.id.iv_image_content).performClick();
        Intent pager = sa.getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager opens with the server's attachment URL as its first image.
        assertEquals(sent.getAttachmentPath(), ((ArrayList<?>) pager.getSerializableExtra("image_urls")).get(0));
        byte[] served;
        try (InputStream in = new URL(sent.getAttachmentPath()).openStream()) {
            served = in.readAllBytes();
        }
        // The file the server holds is the reduced one, 500 pixels wide.
        assertEquals(500, BitmapFactory.decodeByteArray(served, 0, served.length).getWidth());

        // Runs what the first send left on the looper before the panel is opened again.
        waitFor(() -> true);
        v.findViewById(R.id.iv_add_photos).performClick();
        idleFor(300);
        v.findViewById(R.id.lo_camera).performClick();
        Intent camera = sa.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its output file in EXTRA_OUTPUT. The test writes the picture
        // there and then returns RESULT_OK with no data.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        sa.receiveResult(camera, Activity.RESULT_OK, null);
        // The camera picture goes through the same send path and must end up newer than the
        // gallery one.
        assertEquals("500,300", waitForSentPicture(a, sent.getMsgid()).getImageInfo());
    }

    @Test
    public void aQuestionnaireChosenFromTheListIsSentAsACard() {
        signedInAs("1", 0);
        ConsultActivity a = openChat("陈思远");
        View v = chat(a).getView();
        v.findViewById(R.id.iv_add_photos).performClick();
        idleFor(300);
        v.findViewById(R.id.lo_send_msg_type).findViewById(R.id.lo_questionaire).performClick();
        // The questionnaire list takes the chat's place in consult_container.
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.consult_container) instanceof FragQuestionaireList);
        RecyclerView papers = a.findViewById(R.id.rv_questionaire_list);
        waitFor(() -> papers.getChildCount() > 0);
        TextView first = papers.getChildAt(0).findViewById(R.id.tv_questionaire_name);
        String title = first.getText().toString();
        papers.getChildAt(0).performClick();
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm message is a fixed prompt, a newline, and then the paper's title.
        assertEquals("是否发送\n" + title, shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm, the chat comes back, and its newest bubble must be the expert's and
        // already sent.
        waitFor(() -> chat(a) != null && newestRow(a) != null && isRight(newestRow(a)) && !shown(newestRow(a), R.id.lo_status));
        assertTrue(shown(newestRow(a), R.id.lo_questionaire));
        assertEquals(title, text(newestRow(a), R.id.tv_questionaire_name));
        MsgBean card = newestOnServer("1", "101");
        // The server keeps the card as message type 4, with the title as its text and a paper id
        // set.
        assertEquals("4", card.getMessageType());
        assertEquals(title, card.getText());
        assertNotNull(card.getPaperId());
    }

    @Test
    public void endingTheConsultationFromTheMenuEndsItOnTheServer() {
        // The one consultation in progress that no other test needs is expert 2's with user 104.
        signedInAs("2", 1);
        ConsultActivity a = openChat("张晓梅");
        View v = chat(a).getView();
        v.findViewById(R.id.iv_frag_confirm).performClick();
        // The more panel opens, and choosing to end the consultation hides it before asking for
        // confirmation.
        assertTrue(shown(v, R.id.lo_more));
        v.findViewById(R.id.lo_end_consult).performClick();
        assertFalse(shown(v, R.id.lo_more));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要结束本次咨询吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server is polled until expert 2's first appointment no longer has status "2".
        waitFor(() -> !"2".equals(AppTest.<AppointmentListResponse>call(cb -> ServiceAPI.newInstance1()
                .getAppointmentList("2", cb)).getAppointmentList().get(0).getStatus()));
        // The toasts shown so far are counted, so that the appointment screen can be checked to
        // show none of its own.
        int toasts = ShadowToast.shownToastCount();

        Activity appointments = Robolectric.buildActivity(UserAppointmentActivity.class).setup().get();
        waitFor(() -> visibleTexts(appointments).contains("张晓梅"));
        assertTrue(visibleTexts(appointments).contains("已结束"));
        // The ended consultation is listed under the ended status, and opening the list raised no
        // toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** The time label rule: the top row, and any row more than five minutes after the one above it. */
    @Test
    public void timeLabelsShowOnTheTopRowAndAfterMoreThanFiveMinutes() {
        // Row 0 always shows a label. 10:05:00 is exactly five minutes after 10:00 and gets none,
        // while 10:10:01 is just over five minutes after 10:05 and gets one. "bad" cannot be
        // parsed, and the 11:00 row after it is expected to show no label.
        String[] times = {"2024-03-01 10:00:00", "2024-03-01 10:05:00", "2024-03-01 10:10:01", "bad", "2024-03-01 11:00:00"};
        MsgListResponse r = new MsgListResponse();
        ArrayList<MsgBean> newestFirst = new ArrayList<>();
        // The list is built newest first, and the first-row label shows times[0], so position p
        // holds times[p]. That year is not the current one, so dateToShowTime gives the full-year
        // form.
        for (int i = times.length - 1; i >= 0; i--) newestFirst.add(local("1", "101", "" + i % 2, "t" + i, times[i]));
        r.setUserConsultMsgDtoList(newestFirst);
        AdpterConslutMsgContents adapter = new AdpterConslutMsgContents(RuntimeEnvironment.getApplication());
        adapter.setData(r);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        String[] labels = new String[times.length];
        for (int p = 0; p < times.length; p++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(parent, adapter.getItemViewType(p));
            adapter.bindViewHolder(h, p);
            TextView label = h.itemView.findViewById(R.id.tv_msg_time);
            labels[p] = label.getVisibility() == View.VISIBLE ? label.getText().toString() : null;
        }
        assertEquals("2024年03月01日 10:00", labels[0]);
        assertEquals(null, labels[1]);
        assertEquals("2024年03月01日 10:10", labels[2]);
        assertEquals(null, labels[4]);
    }

    /** Older messages, one of them shown already, go on top and newer ones at the bottom, each once. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void batchesOfOlderAndNewerMessagesShowOnceEachInTheirPlace() {
        // A bare activity hosts a new list and adapter, so only the adapter's merging is tested.
        // The tall window lets all six rows be laid out.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        AdpterConslutMsgContents adapter = new AdpterConslutMsgContents(host);
        list.setAdapter(adapter);
        host.setContentView(list);
        ArrayList<MsgBean> m = new ArrayList<>();
        for (int i = 0; i < 6; i++) m.add(local("1", "101", "0", "m" + i, "2025-01-01 10:0" + i + ":00"));
        // m1 to m3 go in first. Then m0 and m1, which are older and include the already shown m1,
        // go through addDatas, and m4 and m5 go through addDatas2 at the bottom. The list must end
        // as m0 to m5, each once.
        adapter.addDatas(new ArrayList<>(m.subList(1, 4)));
        waitFor(() -> true);
        adapter.addDatas(new ArrayList<>(m.subList(0, 2)));
        adapter.addDatas2(new ArrayList<>(m.subList(4, 6)));
        waitFor(() -> true);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_msg_text_content);
            if (t != null && t.isShown()) shown.append(t.getText());
        }
        assertEquals("m0m1m2m3m4m5", shown.toString());
    }
}
