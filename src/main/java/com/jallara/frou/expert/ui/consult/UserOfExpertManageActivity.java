/*
 * Hosts FragUserOfExpertManage in a single container and adds it only on a fresh start, since a
 * restored fragment manager brings its fragment back itself. loadFragment replaces the container's
 * content with slide and fade animations. The static instance points at the latest created
 * activity until that activity is destroyed.
 */
package com.jallara.frou.expert.ui.consult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.BaseActivity;

public class UserOfExpertManageActivity extends BaseActivity {
    public static UserOfExpertManageActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);
        instance = this;
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.course_container, new FragUserOfExpertManage());
            fragmentTransaction.commit();
        }
    }

    /**
     * bAddFlag decides whether the replacement goes on the back stack. If it does, back restores
     * the previous fragment with the pop animations.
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
        // The identity check keeps an older instance's teardown from clearing a newer instance's
        // reference.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
