/*
 * Hosts the course screens in one container. On first creation it shows either the video-upload
 * fragment or a course-detail fragment for the intent's course ID, and loadFragment later swaps
 * fragments in that same container with slide animations. A static instance field points at the
 * live activity from onCreate until that same activity's onDestroy.
 */
package com.jallara.frou.expert.ui.courses;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.BaseActivity;
import com.jallara.frou.expert.ui.courses.video.FragUploadVideo;

public class CoursesActivity extends BaseActivity {

    public static CoursesActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);
        instance = this;
        ButterKnife.bind(this);

        // On recreation the fragment manager restores the previous fragments itself, so adding one
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            boolean video = getIntent().getBooleanExtra("video",false);
            if(video){
                fragmentTransaction.replace(R.id.course_container, new FragUploadVideo());
                fragmentTransaction.commit();
            }else {
                FragCourseDetail fragCourseDetail = new FragCourseDetail();
                // The course ID is set on the field before the transaction; if the extra is
                // missing, the fragment gets null.
                fragCourseDetail.courseId = getIntent().getStringExtra("COURSE_ID");
                fragmentTransaction.replace(R.id.course_container, fragCourseDetail);
                fragmentTransaction.commit();
            }
        }
    }

    public void loadFragment(Fragment fr, boolean bAddFlag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Sets the enter, exit, pop-enter and pop-exit animations; this has to come before replace
        // to apply to it.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.course_container, fr);

        // With the flag, pressing back reverses this replace; without it, the old fragment is
        // removed for good.
        if (bAddFlag)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {

        ButterKnife.unbind(this);
        // Clears the static field only if it still points here, so a newer instance created first
        // keeps its reference.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
