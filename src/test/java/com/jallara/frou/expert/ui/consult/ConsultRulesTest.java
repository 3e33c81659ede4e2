package com.jallara.frou.expert.ui.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.PatientBean;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.model.http.response.ExpertRegisterResponse;
import com.jallara.frou.expert.util.MyComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsultRulesTest extends AppTest {

    /** A newly registered expert: no appointments, evaluations or patients. */
    private static String newExpert() {
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        String[] id = {null};
        ServiceAPI.newInstance1().getIdentifyCode(phone, "1", new ResponseCallback<BaseResponse>() {
            public void onSuccess(BaseResponse data) {
                ServiceAPI.newInstance1().expertRegister(phone, "pass1234", SERVER.identifyCode(phone), "", new ResponseCallback<ExpertRegisterResponse>() {
                    public void onSuccess(ExpertRegisterResponse data) { id[0] = data.getRegisterRes().getId(); }
                    public void onFailure(String error) { throw new AssertionError(error); }
                });
            }
            public void onFailure(String error) { throw new AssertionError(error); }
        });
        waitFor(() -> id[0] != null);
        return id[0];
    }

    private static String empty(android.app.Activity a) {
        waitFor(() -> a.findViewById(R.id.lo_emtry).getVisibility() == View.VISIBLE);
        return ((TextView) a.findViewById(R.id.tv_emtry)).getText().toString();
    }

    @Test
    public void anExpertWithNoRecordsSeesTheEmptyStates() {
        signedInAs(newExpert(), 0);
        assertEquals("暂无预约记录", empty(Robolectric.buildActivity(UserAppointmentActivity.class).setup().get()));
        assertEquals("暂无评价", empty(Robolectric.buildActivity(EavluateActivity.class).setup().get()));
        UserOfExpertManageActivity patients = Robolectric.buildActivity(UserOfExpertManageActivity.class).setup().get();
        assertEquals("暂无患者", empty(patients));
        waitFor(() -> true);
        assertEquals(View.GONE, patients.findViewById(R.id.sideBarView).getVisibility());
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
