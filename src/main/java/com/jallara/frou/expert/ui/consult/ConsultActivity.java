/*
 * Hosts the consultation screens in one container. On a fresh start it shows FragConsultList
 * there, and loadFragment swaps later screens in. The static instance lets fragments reach the
 * live activity: onCreate sets it and onDestroy clears it.
 */
package com.jallara.frou.expert.ui.consult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class ConsultActivity extends AppCompatActivity {

    /**
     * Stays null while no activity of this class is alive, so callers must check it before use.
     */
    public static ConsultActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        instance = this;
        ButterKnife.bind(this);
        /**
         * Be sure not to add fragment to a activity container with same id,
         *
         * 不要使用同id的ViewGroup，否则会发生不可预料的结果
         */
        if (savedInstanceState == null) {
            // Skipped on recreation, because the fragment manager restores the fragment already in
            // the container.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            FragConsultList fragConsultList = new FragConsultList();
            fragmentTransaction.replace(R.id.consult_container, fragConsultList);
            fragmentTransaction.commit();
        }
    }

    public void loadFragment(Fragment fr, boolean bAddFlag){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The order is enter, exit, pop-enter, pop-exit. The new screen slides in from the right
        // and slides back out when Back is pressed.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.consult_container, fr);
        // Without the back-stack entry, Back cannot return to the replaced fragment.
        if(bAddFlag)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Clears the reference only if no newer activity has replaced it.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
