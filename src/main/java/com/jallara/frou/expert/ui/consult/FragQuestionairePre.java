/*
 * Shows the questions of one questionnaire in a RecyclerView, either as the questionnaire itself
 * or as the answers one user filled in. Callers set pre_view_type, questionnaireBean and, for
 * filled answers, vebebeUserId before the view is created. onViewCreated then binds the views,
 * titles the screen from the bean, wires the back buttons and sends exactly one request, chosen by
 * pre_view_type. Both responses feed the same AdapterQuestionList.
 */
package com.jallara.frou.expert.ui.consult;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.QuestionnaireBean;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.QuestionnaireResponse;
import com.jallara.frou.expert.ui.BaseFragment;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;

/**
 * @类名 FragQuestionairePre
 * @描述 问卷预览：pre_view_type 为 0 时查询问卷，否则查看用户已填写的问卷。
 */
public class FragQuestionairePre extends BaseFragment {

    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;
    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;

    @Bind(R.id.rv_question_list)
    RecyclerView rvQuestionList;

    /**
     * Any value other than 0 selects the filled-answers request, not just 1.
     */
    public int pre_view_type = 0;
    /**
     * Both request paths read this bean without a null check, so it must be set before the view is
     * created; only the title code tolerates null.
     */
    public QuestionnaireBean questionnaireBean;
    /**
     * Used only by the filled-answers request, together with the bean's answer paper id.
     */
    public String vebebeUserId;

    private String expertId;
    private AdapterQuestionList adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_questionaire_pre, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        intitView();
        eventHandler();
        if (pre_view_type == 0) {
            getQuestionnaireById();
        } else {
            getFillQuestionnaireByUserIdAndPaperId();
        }
    }

    /**
     * Reads the answer paper id from questionnaireBean and asks for the questionnaire as filled in
     * by vebebeUserId.
     */
    private void getFillQuestionnaireByUserIdAndPaperId() {
        //填写问卷详情
        String answerPaperId = questionnaireBean.getAnswerPaperId();
        ServiceAPI.newInstance1().getFillQuestionnaireByUserIdAndPaperId(vebebeUserId, answerPaperId, new ResponseCallback<QuestionnaireResponse>() {
            @Override
            public void onSuccess(QuestionnaireResponse data) {
                // The type is set before the data, so the adapter already has this mode when it
                // receives the questionnaire; the by-id path leaves the adapter's type at its
                // default.
                adapter.setType(1);
                adapter.setData(data.getQuestionnairebean());
            }

            @Override
            public void onFailure(String error) {
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }

    /**
     * Fetches the questionnaire by the bean's id for the current expert, whose id is read from
     * Global at request time.
     */
    private void getQuestionnaireById() {
        //查询问卷
        expertId = Global.getRegisterRes().getId();
        String paperId = questionnaireBean.getId();
        ServiceAPI.newInstance1().getQuestionnaireById(expertId, paperId, new ResponseCallback<QuestionnaireResponse>() {
            @Override
            public void onSuccess(QuestionnaireResponse data) {
                // A failure on either path only shows a toast, and the list stays empty.
                adapter.setData(data.getQuestionnairebean());
            }

            @Override
            public void onFailure(String error) {
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }

    private void intitView() {
        // Without a bean or a title, the title view keeps the text from the layout.
        if (questionnaireBean != null && questionnaireBean.getTitle() != null) {
            txtFragTitle.setText(questionnaireBean.getTitle() + "");
        }
        rvQuestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached empty, and whichever request onViewCreated picks fills it later.
        adapter = new AdapterQuestionList(getActivity());
        rvQuestionList.setAdapter(adapter);
    }

    private void eventHandler() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };
        txtFragBack.setOnClickListener(backListener);
        ivFragTitleBack.setOnClickListener(backListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
