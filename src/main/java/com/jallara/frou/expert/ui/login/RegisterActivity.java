/*
 * Hosts the registration flow in register_container, starting with FragRegister on a fresh launch.
 * Fragments move forward through loadFragment. A static instance field exposes the live activity.
 * It is set in onCreate and cleared in onDestroy only when it still points to this object, so an
 * older instance's destruction leaves a newer one reachable.
 */
package com.jallara.frou.expert.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.BaseActivity;

public class RegisterActivity extends BaseActivity {
    public static RegisterActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        instance=this;
        ButterKnife.bind(this);
        // Skipped on recreation because the fragment manager restores the saved fragments.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.register_container, new FragRegister());
            fragmentTransaction.commit();
        }
    }

    /**
     * Replaces the fragment in register_container with fr, using slide and fade animations. The
     * step is put on the back stack only when bAddFlag is true, so back returns to the previous
     * screen only in that case.
     */
    public void loadFragment(Fragment fr,boolean bAddFlag) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.register_container, fr);
        if(bAddFlag){
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
