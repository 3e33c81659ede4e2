/*
 * Tests the password reset screen reached from the sign-in screen's forgot link. A successful
 * reset uses the SMS code SERVER recorded for the phone and returns to FragLogin. It is then
 * proved by signing in: the old password is refused and the new one opens MainActivity. The
 * refusal test walks the form checks in order, fixing one field per tap, and ends with a wrong
 * code and an unregistered phone.
 */
package com.jallara.frou.expert.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragForgetKeyTest extends LoginScreens {

    private static LoginActivity openForgetKey() {
        LoginActivity a = openLogin();
        tap(a, R.id.tv_forget_key);
        assertTrue(shown(a, R.id.consult_container) instanceof FragForgetKey);
        return a;
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneSignsIn() {
        String phone = freshPhone();
        registerExpert(phone, "oldpass1");
        LoginActivity a = openForgetKey();
        type(a, R.id.et_phone, phone);
        tap(a, R.id.bt_get_vcode);
        // The label counting from 59 shows the code request was accepted and the countdown has
        // started.
        waitFor(() -> text(a, R.id.bt_get_vcode).equals("59秒后重新获取"));
        // SERVER.identifyCode gives the code issued for this phone, so no real SMS is involved.
        type(a, R.id.et_vcode, SERVER.identifyCode(phone));
        type(a, R.id.et_password_new, "newpass2");
        type(a, R.id.et_password_again, "newpass2");
        assertEquals("密码重置成功，请重新登录", tapForToast(a, R.id.bt_confirm));
        waitFor(() -> shown(a, R.id.consult_container) instanceof FragLogin);

        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, "oldpass1");
        // The same phone with the old password is refused once the reset has gone through.
        assertEquals("密码不正确", tapForToast(a, R.id.bt_login));
        type(a, R.id.et_password, "newpass2");
        tap(a, R.id.bt_login);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetRefusesABadFormAWrongCodeAndAnUnknownPhone() {
        String phone = freshPhone();
        registerExpert(phone, "oldpass1");
        LoginActivity a = openForgetKey();
        // Every field except the phone is valid, so the phone check is the one that fires.
        type(a, R.id.et_phone, "1234");
        type(a, R.id.et_vcode, "123456");
        type(a, R.id.et_password_new, "newpass2");
        type(a, R.id.et_password_again, "newpass2");
        assertEquals("请输入正确的手机号码", tapForToast(a, R.id.bt_confirm));
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_vcode, "");
        assertEquals("请输入验证码", tapForToast(a, R.id.bt_confirm));
        type(a, R.id.et_vcode, "123456");
        type(a, R.id.et_password_new, "");
        assertEquals("请输入新密码", tapForToast(a, R.id.bt_confirm));
        type(a, R.id.et_password_new, "newpass2");
        type(a, R.id.et_password_again, "");
        assertEquals("请输入确认密码", tapForToast(a, R.id.bt_confirm));
        type(a, R.id.et_password_again, "newpass3");
        assertEquals("两次输入密码不一致", tapForToast(a, R.id.bt_confirm));
        type(a, R.id.et_password_again, "newpass2");
        // No code was requested for this phone, so once the form is complete the value 123456 is
        // refused as the wrong code.
        assertEquals("验证码错误", tapForToast(a, R.id.bt_confirm));
        type(a, R.id.et_phone, freshPhone());
        // A fresh phone was never registered, so the code request is refused and the button stays
        // clickable, with no countdown.
        assertEquals("手机没有登记", tapForToast(a, R.id.bt_get_vcode));
        assertTrue(a.findViewById(R.id.bt_get_vcode).isClickable());
        assertTrue(shown(a, R.id.consult_container) instanceof FragForgetKey);
    }
}
