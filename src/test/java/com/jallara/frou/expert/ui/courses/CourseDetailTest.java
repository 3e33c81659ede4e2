/*
 * Robolectric tests of the course detail screen. openCourse first signs in, or passes GuestMode,
 * on MainActivity. It then keeps the CoursesActivity controller in coursePage so tests can drive
 * lifecycle and configuration changes. wifi replaces the Wi-Fi network info in the shadow
 * ConnectivityManager, which decides whether tapping play asks first. The tests cover the course
 * content and images, back navigation clearing CoursesActivity.instance, the video dialog and
 * full-screen flow, sending comments, and sending a guest to sign in.
 */
package com.jallara.frou.expert.ui.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.login.LoginActivity;
import com.jallara.frou.expert.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends AppTest {

    /** The course page opened last, as the phone holds it (it turns the screen). */
    static ActivityController<CoursesActivity> coursePage;

    /** Signs in (or enters as a guest) on the main screen, then opens the course as a row tap does. */
    static CoursesActivity openCourse(String courseId, boolean guest) {
        // A guest skips signing in; anyone else signs in as account "2" before MainActivity
        // starts.
        if (!guest) signedInAs("2", 1);
        // The GuestMode extra on MainActivity selects guest or signed-in entry before the course
        // page is opened.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("GuestMode", guest)).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursesActivity.class).putExtra("COURSE_ID", courseId);
        // Each call overwrites the static coursePage, so lifecycle and configuration calls in a
        // test act on the page it opened last.
        coursePage = Robolectric.buildActivity(CoursesActivity.class, intent).setup();
        CoursesActivity a = coursePage.get();
        // The expert's name appearing marks the course data as loaded.
        waitFor(() -> visibleTexts(a).contains("周明远"));
        return a;
    }

    static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the detailed state and the state are set to CONNECTED, or both to DISCONNECTED, for
        // TYPE_WIFI with subtype 0.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void coursePageShowsTheCourseAndItsExpert() {
        CoursesActivity a = openCourse("501", false);
        String texts = visibleTexts(a);
        assertTrue(texts, texts.startsWith("返回\n课程详情\n"));
        assertTrue(texts.contains("失眠的认知行为疗法入门"));
        assertTrue(texts.contains("了解失眠的成因，掌握刺激控制与睡眠限制的基本方法。"));
        assertTrue(texts.contains("主任医师，长期研究睡眠呼吸障碍与昼夜节律失调。"));
        assertTrue(texts.contains("视频讲解 + 课件自学"));
        ImageView portrait = (ImageView) a.findViewById(R.id.iv_expert_portrait);
        ImageView preview = (ImageView) a.findViewById(R.id.iv_video_pre);
        // The portrait and preview images load asynchronously, so the test waits for both
        // drawables.
        waitFor(() -> portrait.getDrawable() != null && preview.getDrawable() != null);

        a.findViewById(R.id.txt_frag_back).performClick();
        // Finishes the lifecycle after back is tapped; the static instance is then expected to be
        // null.
        coursePage.pause().stop().destroy();
        assertNull(CoursesActivity.instance); // the page left is held no more
    }

    @Test
    public void theVideoPlaysOnWifiAsksFirstOffWifiAndSwitchesToFullScreen() {
        CoursesActivity a = openCourse("501", false);
        VideoView video = ((SuperVideoPlayer) a.findViewById(R.id.audtoView)).getmVideoView();
        ShadowVideoView player = shadowOf(video);

        wifi(false);
        a.findViewById(R.id.bt_video_start).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog without playing, so no video URI is set.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ask.isShowing());
        assertNull(player.getVideoURIString());
        a.findViewById(R.id.bt_video_start).performClick();
        AlertDialog ask2 = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("继续播放", ask2.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button should set the course video URI built from SERVER.baseUrl and start
        // playback.
        ask2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !ask2.isShowing());
        assertEquals(SERVER.baseUrl() + "/vebebe/Course/video/cbti_intro.mp4", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        ((SuperVideoPlayer) a.findViewById(R.id.audtoView)).close();
        wifi(true);
        ShadowDialog.reset();
        a.findViewById(R.id.bt_video_start).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        withText(a.findViewById(R.id.audtoView), "全屏").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        Configuration turned = new Configuration(a.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Feeds a landscape configuration through the controller. assertSame shows the activity is
        // not recreated, while playback continues and the header is hidden.
        coursePage.configurationChange(turned);
        assertSame(a, coursePage.get());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.GONE, a.findViewById(R.id.header).getVisibility());
        withText(a.findViewById(R.id.audtoView), "退出全屏").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, a.findViewById(R.id.header).getVisibility());
    }

    @Test
    public void commentsAreListedAndANewOneIsSent() {
        CoursesActivity a = openCourse("502", false);
        a.findViewById(R.id.lo_tab_evaluate).performClick();
        // Sending with an empty box should show only the empty-content toast.
        a.findViewById(R.id.bt_send_evaluate).performClick();
        assertEquals("发送内容不能为空！", ShadowToast.getTextOfLatestToast());

        // The nanoTime suffix makes the comment unique, so the list check cannot match an earlier
        // run.
        String comment = "第二课很实用 " + System.nanoTime();
        ((EditText) a.findViewById(R.id.et_evaluate_content)).setText(comment);
        a.findViewById(R.id.bt_send_evaluate).performClick();
        waitFor(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> visibleTexts(a).contains(comment));
    }

    @Test
    public void aGuestTappingCommentsIsSentToSignIn() {
        CoursesActivity a = openCourse("501", true);
        a.findViewById(R.id.lo_tab_evaluate).performClick();
        // A guest tapping the comments tab should be sent to LoginActivity, and the comment area
        // stays GONE.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, a.findViewById(R.id.lo_evaluate).getVisibility());
    }
}
