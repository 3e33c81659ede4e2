package com.jallara.frou.expert.ui.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.PatientBean;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.util.MyComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ConsultRulesTest extends AppTest {


    private static String empty(android.app.Activity a) {
        waitFor(() -> a.findViewById(R.id.lo_emtry).getVisibility() == View.VISIBLE);
        return ((TextView) a.findViewById(R.id.tv_emtry)).getText().toString();
    }

    @Test
    public void anExpertWithNoRecordsSeesTheEmptyStates() {
        signedInAs(registerExpert(freshPhone(), "pass1234").getId(), 0);
        assertEquals("暂无预约记录", empty(Robolectric.buildActivity(UserAppointmentActivity.class).setup().get()));
        assertEquals("暂无评价", empty(Robolectric.buildActivity(EavluateActivity.class).setup().get()));
        UserOfExpertManageActivity patients = Robolectric.buildActivity(UserOfExpertManageActivity.class).setup().get();
        assertEquals("暂无患者", empty(patients));
        waitFor(() -> true);
        assertEquals(View.GONE, patients.findViewById(R.id.sideBarView).getVisibility());
    }

    @Test
    public void aReloadedSlotListStartsWithItsDateAndADuplicateSlotIsRefused() {
        String expert = registerExpert(freshPhone(), "pass1234").getId();
        signedInAs(expert, 0);
        for (String slot : new String[]{"01 08:00-09:00", "01 09:00-10:00", "02 08:00-09:00", "02 09:00-10:00", "03 08:00-09:00", "03 09:00-10:00"}) {
            boolean[] added = {false};
            ServiceAPI.newInstance1().addAppointmentTime(expert, "[{\"date\":\"2032-05-" + slot.substring(0, 2) + "\",\"time\":\""
                    + slot.substring(3) + "\"}]", new ResponseCallback<BaseResponse>() {
                public void onSuccess(BaseResponse data) { added[0] = true; }
                public void onFailure(String error) { throw new AssertionError(error); }
            });
            waitFor(() -> added[0]);
        }
        UserAppointmentActivity a = Robolectric.buildActivity(UserAppointmentActivity.class).setup().get();
        a.loadFragment(new FragSetAppointmentTime(), true);
        waitFor(() -> a.findViewById(R.id.rv_appointment_time_list) != null
                && ((RecyclerView) a.findViewById(R.id.rv_appointment_time_list)).getChildCount() == 6);
        RecyclerView rv = a.findViewById(R.id.rv_appointment_time_list);
        rv.getChildAt(5).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> rv.getChildCount() == 5);
        assertTrue(visibleTexts(a), visibleTexts(a).contains("添加预约时间\n2032-05-01\n08:00-09:00\n09:00-10:00\n2032-05-02\n"));

        a.findViewById(R.id.iv_add_appointment_time).performClick();
        waitFor(() -> a.findViewById(R.id.bt_confirm) != null);
        AppointmentsTest.pickSlot(a, 2032, 4, 2, 9, 0);
        a.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> "该时间段已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(visibleTexts(a).contains("新增预约时间"));
    }

    @Test
    public void anotherUsersAnswerPaperIsRefused() {
        signedInAs("1", 0);
        Intent answers = new Intent(RuntimeEnvironment.getApplication(), QuestionaireActivity.class).putExtra("info", "pre")
                .putExtra("answerPaperId", "401").putExtra("vebebeUserId", "102");
        Robolectric.buildActivity(QuestionaireActivity.class, answers).setup();
        waitFor(() -> "答卷不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void comparatorOrdersByIndexLetterWithOthersLast() {
        List<PatientBean> list = new ArrayList<>();
        for (String name : new String[]{"张晓梅", "123", "bob", "陈思远", "Alice", "", "王建国"}) {
            PatientBean p = new PatientBean();
            p.setUserName(name);
            list.add(p);
        }
        Collections.sort(list, new MyComparator());
        StringBuilder order = new StringBuilder();
        for (PatientBean p : list) order.append(p.getFirstLetter()).append(p.getUserName()).append(' ');
        assertEquals("AAlice Bbob C陈思远 W王建国 Z张晓梅 #123 # ", order.toString());
    }
}
