/*
 * Hosts FragUserAppointment in a single container and adds it only on a fresh start. loadFragment
 * swaps in further fragments with slide and fade animations. A static reference points at the
 * latest created instance, and onDestroy clears it only while it still points at itself.
 */
package com.jallara.frou.expert.ui.consult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.BaseActivity;

/**
 * 用户预约页面
 *
 */
public class UserAppointmentActivity extends BaseActivity {
    public static UserAppointmentActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);
        instance = this;
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.course_container, new FragUserAppointment());
            fragmentTransaction.commit();
        }
    }

    /**
     * With bAddFlag true, back brings the replaced fragment back and plays the fade-in and
     * slide-out pop animations. With false, back cannot undo the replacement.
     */
    public void loadFragment(Fragment fragment, boolean bAddFlag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, android.R.anim.fade_out,
                android.R.anim.fade_in, R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.course_container, fragment);

        if (bAddFlag) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // A newer instance created before this one is destroyed keeps its reference.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
