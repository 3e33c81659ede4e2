/*
 * Hosts the login flow in one container, choosing the first fragment on a fresh start and letting
 * fragments swap screens through loadFragment. The static instance field exposes the live activity
 * to other code. Fragment setup runs only when savedInstanceState is null, because after
 * recreation the fragment manager restores the earlier fragments itself and a second replace would
 * duplicate that work.
 */
package com.jallara.frou.expert.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class LoginActivity extends AppCompatActivity {
    /**
     * Points at the live LoginActivity; cleared when it is destroyed.
     */
    public static LoginActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        instance=this;
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // An EXIT extra skips the start screen and opens the login screen
            String exit=getIntent().getStringExtra("EXIT");
            if (TextUtils.isEmpty(exit)) {
                fragmentTransaction.replace(R.id.consult_container, new FragStart());
            }else {
                fragmentTransaction.replace(R.id.consult_container, new FragLogin());
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * Replaces whatever occupies consult_container with fr. With bAddFlag true, back reverses the
     * swap. With false, the replaced fragment cannot be returned to by back.
     */
    public void loadFragment(Fragment fr,boolean bAddFlag) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The four animations are enter, exit, pop enter and pop exit. A forward swap slides the
        // new fragment in from the right, and popping it slides it back out.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.consult_container, fr);
        if(bAddFlag){
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // The identity check keeps a newer activity's reference from being cleared when an older
        // instance is destroyed later.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
