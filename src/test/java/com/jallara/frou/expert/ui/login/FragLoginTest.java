/*
 * Checks sign-in and guest entry from LoginActivity. The first test walks the phone and password
 * checks and a wrong password, then signs in account 1 and checks what shared preferences keep.
 * The second enters guest mode and taps each target that needs an account. Each tap must open
 * LoginActivity with the EXIT extra, clear the stored session and leave the course tab shown.
 */
package com.jallara.frou.expert.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.jallara.frou.expert.ui.main.TabMainCourseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragLoginTest extends LoginScreens {

    @Test
    public void signInChecksTheFormRefusesAWrongPasswordAndSavesTheSession() {
        // Clears any session left by an earlier test, so the screen starts signed out.
        Global.setRegisterRes(null);
        LoginActivity a = openLogin();
        type(a, R.id.et_password, "sleep123");
        // With only a password typed the button is disabled, yet tapping it still yields the phone
        // toast.
        assertFalse(a.findViewById(R.id.bt_login).isEnabled());
        assertEquals("请输入正确的手机号码", tapForToast(a, R.id.bt_login));
        // Ten digits fail the same check as an empty phone; the eleven digits typed next pass it.
        type(a, R.id.et_phone, "1380000000");
        assertEquals("请输入正确的手机号码", tapForToast(a, R.id.bt_login));
        type(a, R.id.et_phone, "13800000001");
        type(a, R.id.et_password, "12345");
        // Five characters fail the 6-12 character rule.
        assertEquals("请输入6-12位密码", tapForToast(a, R.id.bt_login));
        type(a, R.id.et_password, "wrongpw1");
        assertEquals("密码不正确", tapForToast(a, R.id.bt_login));
        // A failed sign-in leaves no password stored.
        assertEquals("", SharedPreferencesUtil.queryValue("PASSWORD"));

        type(a, R.id.et_password, "sleep123");
        tap(a, R.id.bt_login);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000001", SharedPreferencesUtil.queryValue("PHONE"));
        assertEquals("", SharedPreferencesUtil.queryValue("PASSWORD")); // the session is kept, not the password
        // The saved session JSON holds account id 1, the same id that Global now returns.
        assertTrue(SharedPreferencesUtil.queryValue("LOGINRESINFO").contains("\"id\":\"1\""));
        assertEquals("1", Global.getRegisterRes().getId());
    }

    @Test
    public void guestSeesCoursesAndEveryOtherTabAsksToSignIn() {
        Global.setRegisterRes(null);
        LoginActivity a = openLogin();
        tap(a, R.id.tv_guest);
        Intent guest = shadowOf(a).getNextStartedActivity();
        assertTrue(guest.getBooleanExtra("GuestMode", false));
        assertTrue(a.isFinishing());

        MainActivity m = Robolectric.buildActivity(MainActivity.class, guest).setup().get();
        PushManager.getInstance().deliverClientId(m, "guest-client"); // a guest has no alias to bind
        waitFor(() -> visibleTexts(m).contains("失眠的认知行为疗法入门"));
        for (int id : new int[]{R.id.main_tab_consult, R.id.main_tab_mine, R.id.img_upload}) {
            // A session is planted before every tap, so each round shows the tap clears it again
            // rather than finding it already empty.
            SharedPreferencesUtil.keepShared("LOGINRESINFO", "{\"id\":\"1\"}");
            tap(m, id);
            Intent login = shadowOf(m).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // Each of the three targets opens the login intent with "123" under EXIT.
            assertEquals("123", login.getStringExtra("EXIT"));
            assertEquals("", SharedPreferencesUtil.queryValue("LOGINRESINFO"));
            // No tab switch happens, so the course fragment stays in the container.
            assertTrue(shown(m, R.id.main_container) instanceof TabMainCourseFragment);
        }
    }
}
