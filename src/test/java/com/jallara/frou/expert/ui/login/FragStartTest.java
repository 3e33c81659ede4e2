/*
 * Checks the launch path over three starts. With no saved session the launcher shows the sign-in
 * fragment, and signing in finishes it and starts MainActivity. A later launch with only the
 * in-memory session cleared still goes straight to MainActivity and restores the session from
 * storage. Emptying the stored LOGINRESINFO value brings the sign-in fragment back.
 */
package com.jallara.frou.expert.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
    public void launcherShowsSignInThenOpensTheSavedSessionUntilItIsCleared() {
        // The static MainActivity.instance outlives each activity, so it is reset before the first
        // launch.
        MainActivity.instance = null;
        LoginActivity first = (LoginActivity) StartApp.launch();
        assertTrue(shown(first, R.id.consult_container) instanceof FragLogin);
        // An empty back stack means the sign-in fragment is the root and was not pushed over
        // another one.
        assertEquals(0, first.getSupportFragmentManager().getBackStackEntryCount());
        type(first, R.id.et_phone, "13800000001");
        type(first, R.id.et_password, "sleep123");
        tap(first, R.id.bt_login);
        waitFor(first::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Only the in-memory session is cleared, so the next launch can reach MainActivity only
        // from the stored session, as the id and lever asserts below confirm.
        Global.setRegisterRes(null);
        LoginActivity again = (LoginActivity) StartApp.launch();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", Global.getRegisterRes().getId());
        assertEquals(0, Global.getRegisterRes().getLever());

        // a guest's tab or logging out clears the saved session
        SharedPreferencesUtil.keepShared("LOGINRESINFO", "");
        LoginActivity cleared = (LoginActivity) StartApp.launch();
        assertTrue(shown(cleared, R.id.consult_container) instanceof FragLogin);
        // A null result means the launch started no activity at all.
        assertNull(shadowOf(cleared).getNextStartedActivity());
    }
}
