/*
 * Shows one question's title and content, with back controls, a "solved" button that goes back and
 * a "not solved" button that opens the feedback form. The caller has to set questionId before the
 * view is created, because initView and problemDetail both use it. onViewCreated binds the views,
 * and initView shows a cached copy. eventHandler wires the back controls, and problemDetail
 * fetches the question. On success it caches the question and refreshes the text if the view still
 * exists.
 */
package com.jallara.frou.expert.ui.mine;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.QuestionBean;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.ProblemDetailResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;

/**
 * 描述：问题详情界面
 */
public class FragQuestionDetail extends Fragment {


    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;
    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;
    @Bind(R.id.iv_frag_confirm)
    ImageView ivFragConfirm;
    @Bind(R.id.txt_frag_confirm)
    TextView txtFragConfirm;
    @Bind(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @Bind(R.id.tv_question_comment)
    TextView tvQuestionComment;

    //是否显示加载对话框
    private boolean isFirst = true;
    //问题id
    public String questionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root, the layout's root layout parameters are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_frag_question_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede initView, which writes to the title and question text views.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
        problemDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 问题详情
     */
    private void problemDetail() {
        final String expertId = Global.getRegisterRes().getId();
        if (isFirst) {
            // Stored in Global so either callback can dismiss it.
            Global.setProgressDialog(ProgressDialog.show(getContext(), "", getString(R.string.msg_data_loading)));
            isFirst = false;
        }
        ServiceAPI.newInstance1().problemDetail(
                expertId,
                questionId,
                new ResponseCallback<ProblemDetailResponse>() {
                    @Override
                    public void onSuccess(ProblemDetailResponse data) {
                        Global.dismissProgressDialog();
                        // Only the QuestionBean is cached, not the whole response, under a key
                        // such as "PROBLEMDETAIL42QUESTOINID7" for user 42 and question 7.
                        // initView therefore parses the cache as a QuestionBean.
                        if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                            //缓存数据
                            SharedPreferencesUtil.keepShared("PROBLEMDETAIL" + Global.getRegisterRes().getId() + "QUESTOINID" + questionId, new Gson().toJson(data.getQuestion()));
                            // The response may arrive after onDestroyView has unbound the fields.
                            // The cache is still written, but the text views are left alone.
                            if (getView() == null) return;
                            refreshView(data.getQuestion());
                        } else {
                            new CustomToast().ToastShow(getContext(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Global.dismissProgressDialog();
                        // On failure the cached question, if any, stays on screen.
                        new CustomToast().ToastShow(getContext(), error);
                    }
                }
        );
    }

    /**
     * Needs both views bound, so it is called only from initView or after the getView check.
     */
    private void refreshView(QuestionBean question) {
        tvQuestionComment.setText(question.getContent());
        tvQuestionTitle.setText(question.getTitle());
    }

    private void initView() {
        //设置标题
        txtFragTitle.setText("问题详情");
        // Built the same way as the key written on success, so a question viewed before shows at
        // once while the request runs.
        String localdata = SharedPreferencesUtil.queryValue("PROBLEMDETAIL" + Global.getRegisterRes().getId() + "QUESTOINID" + questionId);
        if (!TextUtils.isEmpty(localdata)) {
            QuestionBean question = new Gson().fromJson(localdata, QuestionBean.class);
            refreshView(question);
        }
    }

    private void eventHandler() {
        //返回
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back controls share this listener.
                getActivity().onBackPressed();
            }
        };
        txtFragBack.setOnClickListener(onClickListener);
        ivFragTitleBack.setOnClickListener(onClickListener);
    }

    //已解决
    @OnClick(R.id.bt_sloved)
    void onBtSlovedClick() {
        //返回上一级
        getActivity().onBackPressed();
    }


    //没解决，我要反馈
    @OnClick(R.id.bt_tofeedback)
    void onBtTofeedbackClick() {
        //加载并跳转至  FragFeedBack
        SettingActivity.instance.loadFragment(new FragFeedBack(), true);
    }

}
