package com.jallara.frou.expert.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** What the sign-in tests share: opening the screens, typing, tapping, fresh accounts. */
public abstract class LoginScreens extends AppTest {
    /** The sign-in screen as the app opens it after logging out (EXIT extra). */
    public static LoginActivity openLogin() {
        MainActivity.instance = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("EXIT", "123");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    public static Fragment shown(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps and waits for the toast the tap brings (from the server or a check). */
    public static String tapForToast(Activity activity, int id) {
        ShadowToast.reset();
        tap(activity, id);
        waitFor(() -> toast() != null);
        return toast();
    }

}
