package com.jallara.frou.expert.ui.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AppointmentsTest extends AppTest {

    /** The list row whose views show the given text, or null. */
    static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (has(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Picks a date (month 0-based) and a start time on the add screen, as its pickers do. */
    static void pickSlot(android.app.Activity a, int year, int month, int day, int hour, int minute) {
        a.findViewById(R.id.lo_appoint_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
        waitFor(() -> rv.getChildCount() > 0);
        return a;
    }

    @Test
    public void appointmentsShowByStatusAndTheConsultingOneOpensItsChat() {
        signedInAs("1", 0);
        UserAppointmentActivity a = open();
        String texts = visibleTexts(a);
        assertTrue(texts, texts.contains("已预约\n张晓梅\n预约时间：01月05日\t09:00-10:00\n李文静\n预约时间：01月06日\t19:30-20:30\n"));
        assertTrue(texts, texts.contains("已结束\n王建国\n预约时间：11月15日\t20:00-21:00\n"));
        RecyclerView rv = a.findViewById(R.id.rv_appointment);
        row(rv, "张晓梅").findViewById(R.id.lo_content).performClick();
        assertEquals("尚未开始", ShadowToast.getTextOfLatestToast());
        row(rv, "王建国").findViewById(R.id.lo_content).performClick();
        assertEquals("咨询已结束", ShadowToast.getTextOfLatestToast());

        View consulting = row(rv, "进入咨询");
        String user = ((TextView) consulting.findViewById(R.id.tv_name)).getText().toString();
        consulting.findViewById(R.id.bt_join).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.course_container) instanceof FragConsultDetail);
        FragConsultDetail chat = (FragConsultDetail) a.getSupportFragmentManager().findFragmentById(R.id.course_container);
        assertEquals("1", chat.expertId);
        assertTrue(user, "101".equals(chat.vebebeUserId) || "102".equals(chat.vebebeUserId));

        a.onBackPressed();
        waitFor(() -> row(a.findViewById(R.id.rv_appointment), "进入咨询") != null);
        row(a.findViewById(R.id.rv_appointment), "进入咨询").performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.course_container) instanceof FragConsultDetail);
    }

    @Test
    public void timeSlotsShowEachDateOnceAndALongPressDeletesOne() {
        signedInAs("1", 0);
        for (String slot : new String[]{"[{\"date\":\"2031-02-03\",\"time\":\"08:00-09:00\"}]", "[{\"date\":\"2031-02-03\",\"time\":\"10:00-11:00\"}]"}) {
            boolean[] done = {false};
            ServiceAPI.newInstance1().addAppointmentTime("1", slot, new ResponseCallback<BaseResponse>() {
                public void onSuccess(BaseResponse data) { done[0] = true; }
                public void onFailure(String error) { throw new AssertionError(error); }
            });
            waitFor(() -> done[0]);
        }
        UserAppointmentActivity a = open();
        a.findViewById(R.id.bt_set_appoint_time).performClick();
        waitFor(() -> a.findViewById(R.id.rv_appointment_time_list) != null
                && row(a.findViewById(R.id.rv_appointment_time_list), "10:00-11:00") != null);
        RecyclerView rv = a.findViewById(R.id.rv_appointment_time_list);
        assertTrue(visibleTexts(a).contains("2031-02-03\n08:00-09:00\n10:00-11:00\n"));

        row(rv, "08:00-09:00").performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        waitFor(() -> row(rv, "08:00-09:00") == null);
        assertTrue(visibleTexts(a).contains("2031-02-03\n10:00-11:00\n"));
    }

    @Test
    public void anAddedSlotIsOneHourFromThePickedTimeAndShowsInTheList() {
        signedInAs("1", 0);
        UserAppointmentActivity a = open();
        a.findViewById(R.id.bt_set_appoint_time).performClick();
        waitFor(() -> a.findViewById(R.id.iv_add_appointment_time) != null);
        a.findViewById(R.id.iv_add_appointment_time).performClick();
        waitFor(() -> a.findViewById(R.id.bt_confirm) != null);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) a.findViewById(R.id.tv_appoint_date)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_appoint_time)).getText().toString().matches("\\d\\d:\\d\\d"));

        pickSlot(a, 2031, 3, 7, 23, 30);
        assertEquals("2031-04-07", ((TextView) a.findViewById(R.id.tv_appoint_date)).getText().toString());
        assertEquals("23:30", ((TextView) a.findViewById(R.id.tv_appoint_time)).getText().toString());

        a.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> a.findViewById(R.id.rv_appointment_time_list) != null
                && row(a.findViewById(R.id.rv_appointment_time_list), "23:30-00:30") != null);
        assertTrue(visibleTexts(a).contains("2031-04-07\n23:30-00:30\n"));
        assertFalse(visibleTexts(a).contains("新增预约时间"));
    }
}
