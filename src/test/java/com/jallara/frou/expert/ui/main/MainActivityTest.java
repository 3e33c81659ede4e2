/*
 * Covers MainActivity as a tab host. The session's lever decides whether the course or consult tab
 * opens first, and tapping a tab swaps the fragment in main_container and moves the highlight.
 * Back must be pressed twice within two seconds to finish. A late dashboard answer must not pull
 * the screen away from the course tab, and recreation keeps the mode and the shown tab.
 * highlighted treats a tab as selected only when its text colour equals color_6bb0f7.
 */
package com.jallara.frou.expert.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.login.LoginActivity;
import com.jallara.frou.expert.ui.login.LoginScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends LoginScreens {

    private static MainActivity open() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the looper once lets work posted during setup finish before the test reads
        // views.
        waitFor(() -> true);
        return m;
    }

    private static boolean highlighted(MainActivity m, int tabText) {
        return ((TextView) m.findViewById(tabText)).getCurrentTextColor() == m.getResources().getColor(R.color.color_6bb0f7);
    }

    @Test
    public void mainScreenOpensByLeverSwitchesTabsAndExitsOnASecondBack() {
        // Lever 1 must open on the course tab, while lever 0 further down must open on the consult
        // tab.
        signedInAs("2", 1);
        MainActivity teacher = open();
        assertTrue(shown(teacher, R.id.main_container) instanceof TabMainCourseFragment);
        assertTrue(highlighted(teacher, R.id.tv_tab_course));

        signedInAs("1", 0);
        MainActivity m = open();
        assertTrue(shown(m, R.id.main_container) instanceof TabMainConsultFragment);
        assertTrue(highlighted(m, R.id.tv_tab_consult));
        waitFor(() -> text(m, R.id.txt_frag_title).equals("林若溪"));

        tap(m, R.id.main_tab_course);
        assertTrue(shown(m, R.id.main_container) instanceof TabMainCourseFragment);
        assertTrue(highlighted(m, R.id.tv_tab_course) && !highlighted(m, R.id.tv_tab_consult));
        waitFor(() -> visibleTexts(m).contains("睡眠卫生与作息管理"));

        tap(m, R.id.main_tab_mine);
        assertTrue(shown(m, R.id.main_container) instanceof TabMainMineFragment2);
        assertTrue(highlighted(m, R.id.tv_tab_mine) && !highlighted(m, R.id.tv_tab_course));
        waitFor(() -> visibleTexts(m).contains("林若溪"));

        ShadowToast.reset();
        // The first Back only shows a toast and keeps the activity; the second, right after it,
        // finishes the activity.
        m.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void theDashboardsAnswerThatLandsAfterTheCourseTabIsShownIsDropped() {
        signedInAs("1", 0);
        MainActivity m;
        // While the lock is held the dashboard request gets no answer, so the course tab is shown
        // before that answer arrives after release.
        synchronized (SERVER) { // the stand-in server answers no request while it is held
            m = open();
            tap(m, R.id.main_tab_course);
        }
        // The EXPERTINFO1 value filling in marks the late answer as handled, and the course
        // fragment must still be the one shown.
        waitFor(() -> !SharedPreferencesUtil.queryValue("EXPERTINFO1").isEmpty());
        assertTrue(shown(m, R.id.main_container) instanceof TabMainCourseFragment);
    }

    @Test
    public void aRecreatedScreenKeepsItsModeAndHighlightsTheShownTab() {
        // With no session the screen is in guest mode, where the consult tab starts LoginActivity
        // instead of showing the dashboard.
        Global.setRegisterRes(null);
        ActivityController<MainActivity> guest = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("GuestMode", true)).setup().recreate();
        MainActivity m = guest.get();
        assertTrue(highlighted(m, R.id.tv_tab_course));
        tap(m, R.id.main_tab_consult);
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        signedInAs("1", 0);
        // The intent still carries GuestMode true. So if the mine tab shows after recreation, the
        // mode was carried over from this instance and not read from the extra.
        m.isGuestMode = false; // as signing in from the guest's screen does
        tap(guest.recreate().get(), R.id.main_tab_mine);
        m = guest.get();
        assertTrue(shown(m, R.id.main_container) instanceof TabMainMineFragment2);
        // A second recreation must keep both the mine tab and its highlight.
        m = guest.recreate().get();
        assertTrue(shown(m, R.id.main_container) instanceof TabMainMineFragment2);
        assertTrue(highlighted(m, R.id.tv_tab_mine));
    }

    @Test
    public void aSecondBackAfterTwoSecondsOnlyAsksAgain() throws InterruptedException {
        signedInAs("1", 0);
        MainActivity m = open();
        m.onBackPressed();
        Thread.sleep(2000); // the app times Back with System.currentTimeMillis
        ShadowToast.reset();
        // After the two-second gap, this press counts as a first press again.
        m.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(m.isFinishing());
    }
}
