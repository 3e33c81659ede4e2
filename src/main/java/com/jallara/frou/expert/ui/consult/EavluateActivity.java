/*
 * Hosts the evaluation screens in one container, R.id.evaluate_container. It starts with
 * FragEvaluateList there, and fragments switch screens by calling loadFragment on the static
 * instance.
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
 * 评估相关的Fragment都在此Activity的同一个容器内切换
 */
public class EavluateActivity extends BaseActivity {

    /**
     * Refers to the most recently created activity, until it is destroyed. The evaluation fragments
     * go through it to switch the container.
     */
    public static EavluateActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eavluate);
        instance = this;
        ButterKnife.bind(this);
        // Only on a fresh start; after recreation the restored fragment is already in the
        // container.
        if(savedInstanceState == null){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            FragEvaluateList fragEvaluateList = new FragEvaluateList();
            fragmentTransaction.replace(R.id.evaluate_container, fragEvaluateList);
            fragmentTransaction.commit();
        }
    }

    /**
     * Replaces the container's fragment with fr. When bAddFlag is true the change is pushed on the
     * back stack, so Back restores the previous screen; otherwise Back cannot undo it.
     */
    public void loadFragment(Fragment fr, boolean bAddFlag){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The new screen slides in from the right on entry and slides out to the right on pop,
        // while the screen underneath fades.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.evaluate_container, fr);
        if(bAddFlag)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Stops an older activity being destroyed from clearing the reference to a newer one.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
