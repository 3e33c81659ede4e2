package com.jallara.frou.expert.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.StartApp;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragStartTest extends LoginScreens {

    @Test
    public void launcherShowsSignInOrSignsInAgainWithTheSavedPassword() {
        MainActivity.instance = null;
        LoginActivity first = (LoginActivity) StartApp.launch();
        assertTrue(shown(first, R.id.consult_container) instanceof FragLogin);
        assertEquals(0, first.getSupportFragmentManager().getBackStackEntryCount());

        Global.setRegisterRes(null);
        SharedPreferencesUtil.keepShared("PHONE", "13800000001");
        SharedPreferencesUtil.keepShared("PASSWORD", "sleep123");
        LoginActivity again = (LoginActivity) StartApp.launch();
        waitFor(again::isFinishing);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", Global.getRegisterRes().getId());
        assertEquals(0, Global.getRegisterRes().getLever());
    }

    @Test
    public void aSavedPasswordTheServerRefusesOrAClearedOneLeadsToSignIn() {
        MainActivity.instance = null;
        SharedPreferencesUtil.keepShared("PHONE", "13800000001");
        SharedPreferencesUtil.keepShared("PASSWORD", "notmine1");
        LoginActivity refused = (LoginActivity) StartApp.launch();
        waitFor(() -> shown(refused, R.id.consult_container) instanceof FragLogin);
        assertEquals("密码不正确", toast());
        assertEquals(0, refused.getSupportFragmentManager().getBackStackEntryCount());

        // a guest's tab or logging out clears the password but keeps the phone
        SharedPreferencesUtil.keepShared("PASSWORD", "");
        LoginActivity cleared = (LoginActivity) StartApp.launch();
        assertTrue(shown(cleared, R.id.consult_container) instanceof FragLogin);
        assertTrue(shadowOf(cleared).getNextStartedActivity() == null);
    }
}
