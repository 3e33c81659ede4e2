/*
 * Hosts the questionnaire screens in one container, choosing the first fragment from the launching
 * intent's extras. With a non-empty info extra it opens FragQuestionairePre on a QuestionnaireBean
 * built from the title and, when given, the paper id and the answer paper id. Otherwise it opens
 * FragQuestionaireList. loadFragment later swaps fragments in the same container.
 */
package com.jallara.frou.expert.ui.consult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.QuestionnaireBean;

/**
 * 调查问卷页面
 *
 */
public class QuestionaireActivity extends AppCompatActivity {
    /**
     * Set on every onCreate, so it points at the most recently created instance, and cleared when
     * that instance is destroyed.
     */
    public static QuestionaireActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);
        instance = this;
        ButterKnife.bind(this);
        String info = getIntent().getStringExtra("info");
        String paperId = getIntent().getStringExtra("paperId");
        String title = getIntent().getStringExtra("title");
        String answerPaperId = getIntent().getStringExtra("answerPaperId");
        String vebebeUserId = getIntent().getStringExtra("vebebeUserId");
        // On recreation the fragment manager restores the previous fragment itself. The initial
        // fragment is therefore added only on a fresh start, which avoids stacking a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (!TextUtils.isEmpty(info)) {
                FragQuestionairePre fragQuestionairePre = new FragQuestionairePre();
                fragQuestionairePre.questionnaireBean = new QuestionnaireBean();
                fragQuestionairePre.questionnaireBean.setTitle(title);
                if (!TextUtils.isEmpty(paperId))
                    fragQuestionairePre.questionnaireBean.setId(paperId);
                // vebebeUserId and the answer paper id reach the fragment only together. Without
                // an answer paper id, vebebeUserId is ignored.
                if (!TextUtils.isEmpty(answerPaperId)) {
                    fragQuestionairePre.pre_view_type = 1;//查看用户已答的问卷
                    fragQuestionairePre.vebebeUserId = vebebeUserId;
                    fragQuestionairePre.questionnaireBean.setAnswerPaperId(answerPaperId);
                }
                fragmentTransaction.replace(R.id.course_container, fragQuestionairePre);
            } else {
                fragmentTransaction.replace(R.id.course_container, new FragQuestionaireList());
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * Replaces the container's fragment with slide and fade animations. The last two animations
     * play only when this entry is popped, which requires bAddFlag to have put it on the back
     * stack.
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
        // An older instance destroyed after a newer one was created leaves the newer reference in
        // place.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
