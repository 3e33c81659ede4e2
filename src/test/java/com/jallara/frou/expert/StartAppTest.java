package com.jallara.frou.expert;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jallara.frou.expert.ui.login.FragLogin;
import com.jallara.frou.expert.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends AppTest {
    @Test
    public void launcherShowsTheSignInScreenWhenNoPasswordIsSaved() {
        Activity activity = StartApp.launch();
        assertTrue(activity instanceof LoginActivity);
        assertTrue(((LoginActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.consult_container) instanceof FragLogin);
        assertTrue(visibleTexts(activity).contains("游客模式"));
    }
}
