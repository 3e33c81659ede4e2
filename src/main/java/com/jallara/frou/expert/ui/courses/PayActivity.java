/*
 * Hosts course screens in a single container. On first creation it places a FragPay there.
 * loadFragment lets other code swap in any fragment with slide and fade animations, optionally on
 * the back stack. The static instance field gives other code a handle to the live activity between
 * onCreate and onDestroy.
 */
package com.jallara.frou.expert.ui.courses;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class PayActivity extends AppCompatActivity {

    public static PayActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);

        instance = this;
        ButterKnife.bind(this);

        // Skipped on recreation because the fragment manager restores the previous fragment
        // itself, and adding one again would stack a second copy.
        if (savedInstanceState == null) {

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            FragCourseDetail fragCourseDetail = new FragCourseDetail();
            fragCourseDetail.courseId = getIntent().getStringExtra("COURSE_ID");
            fragmentTransaction.replace(R.id.course_container, new FragPay());
            fragmentTransaction.commit();
        }
    }

    public void loadFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The arguments are enter, exit, pop-enter and pop-exit, so popping the back stack plays
        // fade-in and slide-out-right.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.course_container, fragment);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Guarded so that an older activity destroyed after a newer one's onCreate does not clear
        // the newer reference.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
