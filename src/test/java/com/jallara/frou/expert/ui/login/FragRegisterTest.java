/*
 * Tests registration: the SMS code button and its sixty-second countdown, code answers that arrive
 * after the screen is left, the form's refusals, the agreement page, and where a new account
 * lands. register fills the form with a fresh phone and the code SERVER recorded for it, ticks the
 * agreement and waits for LoginActivity to finish. The callers then check either the MainActivity
 * it started or a guest's main screen. Seconds pass through the main looper's idleFor, so the
 * countdown runs without real waiting.
 */
package com.jallara.frou.expert.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.jallara.frou.expert.ui.main.TabMainConsultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FragRegisterTest extends LoginScreens {

    private static LoginActivity openRegister() {
        LoginActivity a = openLogin();
        tap(a, R.id.tv_register);
        assertTrue(shown(a, R.id.consult_container) instanceof FragRegister);
        return a;
    }

    /** Fills the form with a new phone, the SMS code the server sent and a password, agrees and registers. */
    private static String register(LoginActivity a) {
        String phone = freshPhone();
        type(a, R.id.et_phone, phone);
        tap(a, R.id.bt_get_vcode);
        // The wait ends once SERVER has recorded a code for this phone, which shows the request
        // reached it.
        waitFor(() -> SERVER.identifyCode(phone) != null);
        type(a, R.id.et_vcode, SERVER.identifyCode(phone));
        type(a, R.id.et_password, "newpass1");
        tap(a, R.id.cb_user_agreement);
        tap(a, R.id.bt_register);
        // A finishing login activity is the sign that registration went through.
        waitFor(a::isFinishing);
        return phone;
    }

    @Test
    public void smsCodeIsSentAndTheButtonCountsDownSixtySecondsOnlyWhileItIsShown() {
        LoginActivity a = openRegister();
        type(a, R.id.et_phone, "12345");
        assertEquals("请输入正确的手机号码", tapForToast(a, R.id.bt_get_vcode));

        String phone = freshPhone();
        type(a, R.id.et_phone, phone);
        tap(a, R.id.bt_get_vcode);
        // After the tap the label reads 59. One second more gives 58, and 58 seconds after that,
        // 59 in all, it shows the reset label and the button is clickable again.
        waitFor(() -> text(a, R.id.bt_get_vcode).equals("59秒后重新获取"));
        assertNotNull(SERVER.identifyCode(phone));
        assertFalse(a.findViewById(R.id.bt_get_vcode).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("58秒后重新获取", text(a, R.id.bt_get_vcode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals("重新获取验证码", text(a, R.id.bt_get_vcode));
        assertTrue(a.findViewById(R.id.bt_get_vcode).isClickable());

        tap(a, R.id.bt_get_vcode);
        waitFor(() -> text(a, R.id.bt_get_vcode).equals("59秒后重新获取"));
        // Opening the agreement replaces the register form, and 70 seconds pass while it is
        // hidden. On return the label shows its initial text, neither a count nor the reset label.
        tap(a, R.id.tv_user_agreement);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        a.onBackPressed();
        waitFor(() -> shown(a, R.id.consult_container) instanceof FragRegister);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("获取验证码", text(a, R.id.bt_get_vcode));
    }

    @Test
    public void aCodeAnswerThatLandsAfterTheScreenIsLeftIsDropped() {
        // Repeated for the register and forgot-password screens, since both have the code button.
        for (int screen : new int[]{R.id.tv_register, R.id.tv_forget_key}) {
            LoginActivity a = openLogin();
            tap(a, screen);
            type(a, R.id.et_phone, freshPhone());
            synchronized (SERVER) { // the stand-in server answers no request while it is held
                // The click and the back press both happen before any answer exists; idle lets the
                // switch to the sign-in form finish.
                a.findViewById(R.id.bt_get_vcode).performClick();
                a.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // After the held request is answered, the sign-in form must still be shown, so the
            // late answer neither navigates nor breaks the screen.
            runNextAnswer();
            assertTrue(shown(a, R.id.consult_container) instanceof FragLogin);
        }
    }

    @Test
    public void registeringOpensTheConsultTabOfTheNewAccount() {
        Global.setRegisterRes(null);
        LoginActivity a = openRegister();
        String phone = register(a);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Global now holds the new account, so its id is the one registered.
        String id = Global.getRegisterRes().getId();

        // Toasts are reset so the final null check covers only what the main screen shows.
        ShadowToast.reset();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(shown(m, R.id.main_container) instanceof TabMainConsultFragment);
        // The expert info is cached under EXPERTINFO plus the account id, and the cached text
        // includes the registered phone.
        waitFor(() -> !SharedPreferencesUtil.queryValue("EXPERTINFO" + id).isEmpty());
        assertTrue(SharedPreferencesUtil.queryValue("EXPERTINFO" + id).contains(phone));
        assertNull(toast());
    }

    @Test
    public void registeringFromAGuestsSignInScreenEndsGuestModeOnTheMainScreenItCameFrom() {
        Global.setRegisterRes(null);
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("GuestMode", true)).setup().get();
        tap(guest, R.id.main_tab_consult);
        // The login screen is built from the intent the guest's consult tab started, so the guest
        // MainActivity is where it came from.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, shadowOf(guest).getNextStartedActivity()).setup().get();
        tap(a, R.id.tv_register);
        register(a);
        // No new MainActivity is started; instead the guest's own main screen leaves guest mode,
        // and its consult tab now opens.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(guest.isGuestMode);
        tap(guest, R.id.main_tab_consult);
        assertTrue(shown(guest, R.id.main_container) instanceof TabMainConsultFragment);
    }

    @Test
    public void registerRefusesABadFormAWrongCodeAndATakenPhone() {
        LoginActivity a = openRegister();
        String phone = freshPhone();
        type(a, R.id.et_phone, "123");
        type(a, R.id.et_vcode, "123456");
        type(a, R.id.et_password, "abc123");
        // The phone check comes first; each following step fixes the field just refused.
        assertEquals("请输入正确的手机号码", tapForToast(a, R.id.bt_register));
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_vcode, "");
        assertEquals("请输入验证码", tapForToast(a, R.id.bt_register));
        type(a, R.id.et_vcode, "123456");
        type(a, R.id.et_password, "");
        assertEquals("请输入密码", tapForToast(a, R.id.bt_register));
        type(a, R.id.et_password, "abc123");
        assertEquals("您还未同意用户协议", tapForToast(a, R.id.bt_register));
        tap(a, R.id.cb_user_agreement);
        // With the agreement ticked the form passes its own checks, and 123456 is refused as the
        // code.
        assertEquals("验证码错误", tapForToast(a, R.id.bt_register));
        // 13800000001 is the account the sign-in tests use, so both the register button and the
        // code button refuse it as taken.
        type(a, R.id.et_phone, "13800000001");
        assertEquals("该手机号已注册", tapForToast(a, R.id.bt_register));
        assertEquals("该手机号已注册", tapForToast(a, R.id.bt_get_vcode));
        assertTrue(a.findViewById(R.id.bt_get_vcode).isClickable());
        assertTrue(shown(a, R.id.consult_container) instanceof FragRegister);
    }

    @Test
    public void userAgreementLoadsThePageOfTheServerSetting() {
        LoginActivity a = openRegister();
        tap(a, R.id.tv_user_agreement);
        assertTrue(shown(a, R.id.consult_container) instanceof FragUserAgreement);
        assertEquals("用户协议", text(a, R.id.txt_frag_title));
        String url = shadowOf((WebView) a.findViewById(R.id.webview_userAgreement)).getLastLoadedUrl();
        // The URL is SERVER's base URL plus a fixed page path, so the page follows whichever
        // server the app is set to.
        assertEquals(SERVER.baseUrl() + "/vebebe/expertProtocol.html", url);
    }
}
