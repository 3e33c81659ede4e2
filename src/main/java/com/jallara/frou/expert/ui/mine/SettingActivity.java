/*
 * Hosts the settings screens. On a fresh start onCreate shows FragSetting in course_container.
 * FragSetting opens its subpages through the static instance and loadFragment, passing true so
 * back returns to the settings page.
 */
package com.jallara.frou.expert.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class SettingActivity extends AppCompatActivity {
    /**
     * Read by FragSetting to open its subpages; set in onCreate, cleared in onDestroy.
     */
    public static SettingActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);
        instance = this;
        ButterKnife.bind(this);

        // Skipped on recreation because the fragment manager restores FragSetting itself;
        // replacing it here would discard that restored fragment.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            FragSetting fragSetting = new FragSetting();
            fragmentTransaction.replace(R.id.course_container, fragSetting);
            fragmentTransaction.commit();
        }
    }

    /**
     * 切换Fragment
     *
     * @param nthFrag 目标Fragment
     * @param bAddFlag 是否加入回退栈
     */
    public void loadFragment(Fragment nthFrag, boolean bAddFlag) {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, android.R.anim.fade_out,
                android.R.anim.fade_in, R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.course_container, nthFrag);
        // Same transaction as MineActivity.loadFragment: slide-in and fade-out going forward,
        // fade-in and slide-out on back. The back-stack entry is added only when bAddFlag is set.
        if (bAddFlag)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Guarded so that an older instance destroyed late does not null a newer one.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
