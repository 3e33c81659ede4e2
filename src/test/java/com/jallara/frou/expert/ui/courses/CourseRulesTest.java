/*
 * Drives the course detail screen for two rule cases: a course the server does not know, and a
 * download started while off wifi. Each test signs in and sets the wifi state through
 * CourseDetailTest before acting. It then builds CoursesActivity and judges the outcome only by
 * toasts, dialog buttons and view visibility.
 */
package com.jallara.frou.expert.ui.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseRulesTest extends AppTest {

    @Test
    public void aCourseTheServerDoesNotKnowShowsItsMessageAndOffersNothingToPlayOrDownload() {
        signedInAs("2", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        CourseDetailTest.wifi(true);
        // The intent carries no extras, unlike the upload screen's intent with its "video" flag,
        // so nothing names a course for the screen to load.
        CoursesActivity a = Robolectric.buildActivity(CoursesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoursesActivity.class)).setup().get();
        // The toast arrives asynchronously, so the test waits for any toast to appear before
        // comparing its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
        // The screen still renders its default course-name text, so a refused load leaves the
        // layout in place rather than closing it.
        assertTrue(visibleTexts(a).contains("课程名字"));
        assertEquals(View.GONE, a.findViewById(R.id.iv_course_download).getVisibility());
        a.findViewById(R.id.bt_video_start).performClick();
        // The start button is clicked, yet the player view stays INVISIBLE, so nothing can be
        // played.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.audtoView).getVisibility());
    }

    @Test
    public void offWifiTheDownloadAsksFirstAndCancelLeavesIt() {
        // Course 502 is opened first and wifi is switched off only afterwards, so it is the click,
        // not the load, that meets the off-wifi state.
        CoursesActivity a = CourseDetailTest.openCourse("502", false);
        CourseDetailTest.wifi(false);
        a.findViewById(R.id.iv_course_download).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button's label marks this as the continue-download prompt; only the
        // negative button is pressed.
        assertEquals("继续下载", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ask.isShowing());
        // After cancelling, the icon is still shown and the progress bar is still gone, so no
        // download began.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_course_download).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ptb_download).getVisibility());
    }
}
