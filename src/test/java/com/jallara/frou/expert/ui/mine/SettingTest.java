/*
 * Robolectric tests for the settings screen opened from the mine tab's gear: the notification
 * switches and how a pushed message rings or vibrates, signing out, and the about page.
 * openSettings builds the screen from the intent the gear started. tap drives the switches by
 * touch events, and push sends a message through the push service and reads the vibrator's shadow.
 * The switches are checked per expert by signing in again as another expert and back.
 */
package com.jallara.frou.expert.ui.mine;

import static com.jallara.frou.expert.ui.main.MineTabTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.StartApp;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.login.FragLogin;
import com.jallara.frou.expert.ui.login.LoginActivity;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.rey.material.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {

    /** The settings screen opened from the mine tab's gear. */
    static SettingActivity openSettings() {
        MainActivity main = mineTab();
        main.findViewById(R.id.iv_setting).performClick();
        // Robolectric only records the started intent, so the activity is built from it.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** A finger's tap: down and up at the same place. */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Down and up come 50 ms apart at the same point (5, 5) in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> true);
    }

    /** A new message for expertId pushed by the push service; tells whether it vibrated. */
    static boolean push(String expertId) {
        Context app = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator is stopped first, so the result reflects this push only.
        vibrator.cancel();
        // The expert id goes in twice, at the top level and inside the message.
        String payload = "{\"vebebeUserId\":\"104\",\"expertId\":\"" + expertId + "\",\"unReadCount\":\"1\","
                + "\"message\":{\"vebebeUserId\":\"104\",\"expertId\":\"" + expertId + "\",\"type\":\"0\",\"messageType\":\"1\",\"text\":\"在吗\"},\"type\":2}";
        PushManager.getInstance().deliverPayload(app, payload.getBytes(StandardCharsets.UTF_8));
        // Read right after delivery, so vibration must have started during the delivery call.
        return shadowOf(vibrator).isVibrating();
    }

    @Test
    public void switchesAreKeptPerExpertAndAPushRingsOrVibratesOnlyAsTheySay() throws Exception {
        AtomicInteger rings = new AtomicInteger();
        // Each media player the app creates counts as one ring.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> rings.incrementAndGet());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(500, 0));
        signedInAs("2", 1);
        SettingActivity settings = openSettings();
        assertEquals("设置", text(settings, R.id.txt_frag_title));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lo_no_noti).getVisibility());
        tap(settings.findViewById(R.id.switch_shock));
        tap(settings.findViewById(R.id.switch_sound));
        // Shock and sound were switched on but the new message tip is still off, so there is no
        // vibration and no ring.
        assertFalse(push("2"));
        assertEquals(0, rings.get());

        tap(settings.findViewById(R.id.switch_new_message_tip));
        assertEquals(View.GONE, settings.findViewById(R.id.lo_no_noti).getVisibility());
        // With the tip on, one push both vibrates and rings; then sound is switched off and the
        // ring count stays at 1 while the vibration goes on.
        assertTrue(push("2"));
        assertEquals(1, rings.get());
        tap(settings.findViewById(R.id.switch_sound));
        assertTrue(push("2"));
        assertEquals(1, rings.get());
        // A message for expert 1 while expert 2 is signed in does not vibrate.
        assertFalse(push("1"));

        signedInAs("1", 1);
        settings = openSettings();
        // Expert 1 still has the defaults, with the notice shown, while expert 2's switches come
        // back as set.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lo_no_noti).getVisibility());
        signedInAs("2", 1);
        settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.lo_no_noti).getVisibility());
        assertTrue(((Switch) settings.findViewById(R.id.switch_shock)).isChecked());
    }

    @Test
    public void signingOutClosesTheMainScreenAndTheAppThenStartsAtSignIn() {
        MainActivity.instance = null;
        Activity login = StartApp.launch();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("expert2024");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        // Signing in finishes the login screen and starts MainActivity, which the test builds from
        // that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.bt_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // Signing out finishes both the main screen and the settings, clears the stored sign-in
        // info and starts LoginActivity with the EXIT extra set to 123.
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals("", SharedPreferencesUtil.queryValue("LOGINRESINFO"));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123", next.getStringExtra("EXIT"));

        Activity again = StartApp.launch();
        // A new launch then lands on the sign-in form, because nothing signed in is left.
        assertTrue(((LoginActivity) again).getSupportFragmentManager().findFragmentById(R.id.consult_container) instanceof FragLogin);
    }

    @Test
    public void aboutShowsTheVersionOfTheManifest() {
        signedInAs("2", 1);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.lo_aboutus).performClick();
        waitFor(() -> true);
        assertEquals("关于我们", text(settings, R.id.txt_frag_title));
        // The version text is taken from the version name in the manifest, here 1.0.
        assertEquals("版本：1.0", text(settings, R.id.tv_version));
    }
}
