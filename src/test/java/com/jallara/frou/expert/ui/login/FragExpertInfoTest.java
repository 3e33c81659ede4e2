/*
 * Fills the expert information form for a newly registered expert, inside LoginActivity, and
 * follows it to the Mine tab. Confirm is tapped with each field missing in turn, so every step
 * fills only the field the last toast named. The introduction is chosen from an AlertDialog list,
 * and the stored values are checked through the main screen and Global.
 */
package com.jallara.frou.expert.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FragExpertInfoTest extends LoginScreens {

    @Test
    public void professionalInfoIsCheckedStoredAndOpensTheMainScreen() {
        String id = registerExpert(freshPhone(), "expert12").getId();
        signedInAs(id, 0);
        LoginActivity a = openLogin();
        // The form is loaded straight into the login screen rather than reached by signing in.
        a.loadFragment(new FragExpertInfo(), false);
        waitFor(() -> shown(a, R.id.consult_container) instanceof FragExpertInfo);
        assertEquals("填写专家信息", text(a, R.id.txt_frag_title));

        assertEquals("请输入工作单位", tapForToast(a, R.id.bt_confirm));
        type(a, R.id.et_work_unit, "市睡眠医院");
        assertEquals("请输入所在科室", tapForToast(a, R.id.bt_confirm));
        type(a, R.id.et_department, "失眠门诊");
        assertEquals("请选择专家简介", tapForToast(a, R.id.bt_confirm));
        tap(a, R.id.lo_introduction);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        String introduction = a.getString(R.string.text_introduction_2);
        assertEquals(introduction, text(a, R.id.tv_introduction));

        tap(a, R.id.bt_confirm);
        // Confirming finishes the login screen and starts MainActivity with the intent checked
        // below.
        waitFor(a::isFinishing);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        tap(m, R.id.main_tab_mine);
        waitFor(() -> visibleTexts(m).contains(introduction));
        // After the Mine tab has shown the introduction, Global's index info carries both typed
        // fields.
        assertEquals("市睡眠医院", Global.getMyIndexInfo().getWorkUnit());
        assertEquals("失眠门诊", Global.getMyIndexInfo().getDepartment());
    }
}
