/*
 * Hosts the profile screens in the course_container frame. onCreate chooses the first page from
 * the launching intent: a non-empty tvToAutherize extra opens FragAuthentication, otherwise
 * FragEditInfo. Later pages switch through the static instance and loadFragment.
 */
package com.jallara.frou.expert.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.MyIndexInfo;
import com.jallara.frou.expert.ui.BaseActivity;
import com.jallara.frou.expert.ui.mine.v2.FragAuthentication;

public class MineActivity extends BaseActivity {
    /**
     * Set in onCreate so fragments can reach loadFragment, and cleared in onDestroy. It holds the
     * most recently created instance.
     */
    public static MineActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);
        instance = this;
        ButterKnife.bind(this);
        String text = getIntent().getStringExtra("MINE_INFO");
        MyIndexInfo minfo = new Gson().fromJson(text, MyIndexInfo.class);
        // The first page is built only on a fresh start. After recreation the fragment manager
        // restores its own fragment, and replacing it here would discard that restored state.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            String toAuthorize = getIntent().getStringExtra("tvToAutherize");
            if (!TextUtils.isEmpty(toAuthorize)){
                FragAuthentication fragAuthentication = new FragAuthentication();
                fragmentTransaction.replace(R.id.course_container, fragAuthentication);
            }else {
                FragEditInfo fragEditInfo = new FragEditInfo();
                fragmentTransaction.replace(R.id.course_container, fragEditInfo);
            }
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
        // The four animations are enter, exit, pop-enter and pop-exit. Going forward, the new page
        // slides in from the right while the old one fades out; on back, the old page fades in and
        // the popped one slides out to the right.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, android.R.anim.fade_out,
                android.R.anim.fade_in, R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.course_container, nthFrag);
        // With the flag, back undoes this replace and restores the previous page; without it, back
        // cannot return to that page.
        if (bAddFlag)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Clears the static only while it still points here, so a late onDestroy of an older
        // instance does not wipe a newer one.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
