/*
 * Drives UserAppointmentActivity against the server. The tests cover the appointment list grouped
 * under status titles, the toasts and the chat that row taps bring up, the time-slot list with
 * delete and duplicate refusal, and adding a slot through the date and time pickers. The tall
 * window set by the qualifiers lets every row the assertions read be laid out as a child of its
 * list. row and pickSlot are shared with other screens' tests, and open waits for the first list
 * rows before a test reads them.
 */
package com.jallara.frou.expert.ui.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AppointmentsTest extends AppTest {

    /** The list row whose views show the given text, or null. */
    static View row(RecyclerView rv, String text) {
        // Only laid-out children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The whole row is returned rather than the text view, so callers can reach sibling
            // views such as lo_content, tv_name or bt_join.
            if (withText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        return null;
    }

    /** Picks a date (month 0-based) and a start time on the add screen, as its pickers do. */
    static void pickSlot(Activity a, int year, int month, int day, int hour, int minute) {
        a.findViewById(R.id.lo_appoint_date).performClick();
        // The latest dialog is the date picker that the click has just opened.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for each picker to close so that its positive-button listener has run
        // before the next field is tapped.
        waitFor(() -> !date.isShowing());
        a.findViewById(R.id.lo_appoint_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !time.isShowing());
    }

    private static UserAppointmentActivity open() {
        UserAppointmentActivity a = Robolectric.buildActivity(UserAppointmentActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_appointment);
        // The list fills only when the server's answer lands on the main looper, so the test waits
        // for the first row.
        waitFor(() -> rv.getChildCount() > 0);
        return a;
    }

    @Test
    public void appointmentsShowByStatusAndTheConsultingOneOpensItsChatWhichSendsAQuestionnaire() {
        signedInAs("1", 0);
        UserAppointmentActivity a = open();
        String texts = visibleTexts(a);
        // A status title shows only on the first row of its group. Each time reads month and day,
        // a tab, then the start and end of the hour.
        assertTrue(texts, texts.contains("已预约\n张晓梅\n预约时间：01月05日\t09:00-10:00\n李文静\n预约时间：01月06日\t19:30-20:30\n"));
        assertTrue(texts, texts.contains("已结束\n王建国\n预约时间：11月15日\t20:00-21:00\n"));
        RecyclerView rv = a.findViewById(R.id.rv_appointment);
        row(rv, "张晓梅").findViewById(R.id.lo_content).performClick();
        // Tapping a booked row that has not started only raises a toast, and so does tapping an
        // ended row.
        assertEquals("尚未开始", ShadowToast.getTextOfLatestToast());
        row(rv, "王建国").findViewById(R.id.lo_content).performClick();
        assertEquals("咨询已结束", ShadowToast.getTextOfLatestToast());
        // One holder is bound to position 1, whose title is hidden because the row above has the
        // same status, and then rebound to position 0. The title must be visible again, so binding
        // has to set the title's visibility in both directions.
        RecyclerView.ViewHolder reused = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(1));
        rv.getAdapter().bindViewHolder(reused, 1); // 李文静, under the title of the row above
        rv.getAdapter().bindViewHolder(reused, 0); // scrolled back to the top, the row's views are reused
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tv_title).getVisibility());

        // The row in progress is found by its join button's text, and its user is read from the
        // row rather than assumed.
        View consulting = row(rv, "进入咨询");
        String user = text(consulting, R.id.tv_name);
        consulting.findViewById(R.id.bt_join).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.course_container) instanceof FragConsultDetail);
        FragConsultDetail chat = (FragConsultDetail) a.getSupportFragmentManager().findFragmentById(R.id.course_container);
        assertEquals("1", chat.expertId);
        // The fragment belongs to expert 1 and to whichever user owns the in-progress row,
        // accepted as either 101 or 102.
        assertTrue(user, "101".equals(chat.vebebeUserId) || "102".equals(chat.vebebeUserId));

        // Back returns to the list. This time the whole row, not its join button, is tapped to
        // reopen the chat.
        a.onBackPressed();
        waitFor(() -> row(a.findViewById(R.id.rv_appointment), "进入咨询") != null);
        row(a.findViewById(R.id.rv_appointment), "进入咨询").performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.course_container) instanceof FragConsultDetail);

        View v = a.getSupportFragmentManager().findFragmentById(R.id.course_container).getView();
        v.findViewById(R.id.iv_add_photos).performClick();
        // Advancing the looper clock by 300 ms lets the message-type panel show before its
        // questionnaire item is tapped.
        ChatTest.idleFor(300);
        v.findViewById(R.id.lo_send_msg_type).findViewById(R.id.lo_questionaire).performClick();
        waitFor(() -> a.findViewById(R.id.rv_questionaire_list) != null
                && ((RecyclerView) a.findViewById(R.id.rv_questionaire_list)).getChildCount() > 0);
        View paper = ((RecyclerView) a.findViewById(R.id.rv_questionaire_list)).getChildAt(0);
        String title = text(paper, R.id.tv_questionaire_name);
        paper.performClick();
        // The confirm dialog's positive button sends the chosen paper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server is polled until its newest message for this pair has type 4, which the card
        // test in ChatTest also checks for questionnaires. Its text must be the paper's title.
        waitFor(() -> "4".equals(ChatTest.newestOnServer("1", chat.vebebeUserId).getMessageType()));
        assertEquals(title, ChatTest.newestOnServer("1", chat.vebebeUserId).getText());
    }

    @Test
    public void timeSlotsShowEachDateOnceAReloadAfterADeleteKeepsTheFirstDateAndADuplicateIsRefused() {
        // A newly registered expert starts with no slots, so the list ends up holding exactly the
        // six slots added below.
        String expert = registerExpert(freshPhone(), "pass1234").getId();
        signedInAs(expert, 0);
        // Each entry is a day of the month, a space and a time range. For example, "02
        // 09:00-10:00" gives day 02 from substring(0, 2) and the range 09:00-10:00 from
        // substring(3).
        for (String slot : new String[]{"01 08:00-09:00", "01 09:00-10:00", "02 08:00-09:00", "02 09:00-10:00", "03 08:00-09:00", "03 09:00-10:00"}) {
            AppTest.<BaseResponse>call(cb -> ServiceAPI.newInstance1().addAppointmentTime(expert, "[{\"date\":\"2032-05-"
                    + slot.substring(0, 2) + "\",\"time\":\"" + slot.substring(3) + "\"}]", cb));
        }
        UserAppointmentActivity a = Robolectric.buildActivity(UserAppointmentActivity.class).setup().get();
        a.findViewById(R.id.bt_set_appoint_time).performClick();
        waitFor(() -> a.findViewById(R.id.rv_appointment_time_list) != null
                && ((RecyclerView) a.findViewById(R.id.rv_appointment_time_list)).getChildCount() == 6);
        RecyclerView rv = a.findViewById(R.id.rv_appointment_time_list);
        // Each date is shown once, above its slots.
        assertTrue(visibleTexts(a).contains("2032-05-01\n08:00-09:00\n09:00-10:00\n2032-05-02\n08:00-09:00\n09:00-10:00\n2032-05-03\n"));
        // Child 5 is the sixth and last slot. The long press opens a menu whose first item removes
        // the slot, and the test then waits for five rows.
        rv.getChildAt(5).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> rv.getChildCount() == 5);
        // After the reload that follows the delete, the first date still sits right under the add
        // title, and the second date is not repeated.
        assertTrue(visibleTexts(a), visibleTexts(a).contains("添加预约时间\n2032-05-01\n08:00-09:00\n09:00-10:00\n2032-05-02\n"));

        a.findViewById(R.id.iv_add_appointment_time).performClick();
        waitFor(() -> a.findViewById(R.id.bt_confirm) != null);
        // Months are 0-based, so 4 is the fifth month. Day 2 at 9:00 repeats a stored slot, which
        // must be refused with the toast checked next.
        pickSlot(a, 2032, 4, 2, 9, 0);
        a.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> "该时间段已存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the add screen stays open.
        assertTrue(visibleTexts(a).contains("新增预约时间"));
    }

    @Test
    public void anAddedSlotIsOneHourFromThePickedTimeAndShowsInTheList() {
        signedInAs("1", 0);
        UserAppointmentActivity a = open();
        a.findViewById(R.id.bt_set_appoint_time).performClick();
        waitFor(() -> a.findViewById(R.id.iv_add_appointment_time) != null);
        a.findViewById(R.id.iv_add_appointment_time).performClick();
        waitFor(() -> a.findViewById(R.id.bt_confirm) != null);
        // The add screen starts on today's date and on a two-digit hour and minute.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                text(a, R.id.tv_appoint_date));
        assertTrue(text(a, R.id.tv_appoint_time).matches("\\d\\d:\\d\\d"));

        // Month 3 is the fourth month. Picking 23:30 gives a one-hour slot that crosses midnight
        // and is listed as 23:30-00:30.
        pickSlot(a, 2031, 3, 7, 23, 30);
        assertEquals("2031-04-07", text(a, R.id.tv_appoint_date));
        assertEquals("23:30", text(a, R.id.tv_appoint_time));

        a.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> a.findViewById(R.id.rv_appointment_time_list) != null
                && row(a.findViewById(R.id.rv_appointment_time_list), "23:30-00:30") != null);
        assertTrue(visibleTexts(a).contains("2031-04-07\n23:30-00:30\n"));
        // After a successful confirm, the add screen has closed.
        assertFalse(visibleTexts(a).contains("新增预约时间"));
    }
}
