/*
 * Shows the feedback-and-help screen: a title bar with back controls, a search box, a list of hot
 * questions and an entry that opens the feedback form. onViewCreated binds the views, and initView
 * fills the list from a copy cached in shared preferences under a key built from the registered
 * user's id. eventHandler then wires the clicks, and expertHelpFeedback requests fresh questions.
 * On success the request replaces the list and overwrites the cache. The adapter is created in
 * initView, so the request must start after it.
 */
package com.jallara.frou.expert.ui.mine;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.ExpertHelpFeedbackResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;

import java.lang.reflect.Field;

/**
 * 反馈与帮助
 */
public class FragFeedBackAndHelp extends Fragment {


    /**
     * Filled by the generated binder, which is why these fields are package-private; they are null
     * after onDestroyView.
     */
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
    @Bind(R.id.sv_search)
    SearchView svSearch;
    @Bind(R.id.rv_question_hot)
    RecyclerView rvQuestionHot;
    @Bind(R.id.lo_tofeedback)
    LinearLayout loTofeedback;

    /**
     * Limits the loading dialog to the first request made by this fragment instance.
     */
    private boolean isFirst = true;
    //热点问题adapter
    private AdapterQuestionHot adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's own root layout parameters are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_frag_feed_back_and_help, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede initView, which dereferences the bound fields straight away.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
        // Runs last because its success callback writes into the adapter that initView created.
        expertHelpFeedback();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取热点问题
     */
    private void expertHelpFeedback() {
        final String expertId = Global.getRegisterRes().getId();
        if (isFirst) {
            // The dialog is held in Global so that both callbacks can close it through
            // Global.dismissProgressDialog.
            Global.setProgressDialog(ProgressDialog.show(getContext(), "", getString(R.string.msg_data_loading)));
            isFirst = false;
        }
        ServiceAPI.newInstance1().expertHelpFeedback(
                expertId,
                new ResponseCallback<ExpertHelpFeedbackResponse>() {
                    @Override
                    public void onSuccess(ExpertHelpFeedbackResponse data) {
                        Global.dismissProgressDialog();
                        // Non-success statuses show the server's message and leave the cached list
                        // on screen.
                        if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                            //缓存数据
                            SharedPreferencesUtil.keepShared("EXPERTHELPFEEDBACKRESPONSE" + Global.getRegisterRes().getId(), new Gson().toJson(data));
                            // The whole response is cached as JSON, for example under
                            // "EXPERTHELPFEEDBACKRESPONSE42" for user id 42. Only its questions
                            // reach the adapter.
                            adapter.setData(data.getQuestions());
                        } else {
                            new CustomToast().ToastShow(getContext(), data.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        Global.dismissProgressDialog();
                        // On a transport failure the list keeps whatever initView loaded from the
                        // cache.
                        new CustomToast().ToastShow(getContext(), error);
                    }
                }
        );
    }

    private void initView() {
        //设置标题
        txtFragTitle.setText(getString(R.string.text_feedback_tip));
        //去掉搜索框自带背景
        if (svSearch != null) {
            // Reaches the SearchView's private mSearchPlate field by reflection to clear its
            // background. Any exception, such as the field not being declared on the runtime
            // class, is only printed, and the box keeps its default look.
            try {          //--拿到字节码
                Class<?> argClass = svSearch.getClass();
                //--指定某个私有属性
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--暴力反射,只有暴力反射才能拿到私有属性
                ownField.setAccessible(true);
                View mView = (View) ownField.get(svSearch);
                //--设置背景
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //设置热点问题列表
        rvQuestionHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before the cache is read and before the request starts, so both can call setData
        // on it.
        adapter = new AdapterQuestionHot(getActivity());
        rvQuestionHot.setAdapter(adapter);
        // 获取缓存数据
        String localdata = SharedPreferencesUtil.queryValue("EXPERTHELPFEEDBACKRESPONSE" + Global.getRegisterRes().getId());
        // TextUtils.isEmpty treats null and "" alike, so with nothing cached the list stays empty
        // until the response arrives.
        if (!TextUtils.isEmpty(localdata)) {
            // The cached JSON is a full response, so it is parsed back into the response type
            // before the questions are taken out.
            ExpertHelpFeedbackResponse res = new Gson().fromJson(localdata, ExpertHelpFeedbackResponse.class);
            adapter.setData(res.getQuestions());
        }
    }

    private void eventHandler() {
        //返回
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text and the arrow share this one listener and leave through the activity's
                // back handling.
                getActivity().onBackPressed();
            }
        };
        txtFragBack.setOnClickListener(onClickListener);
        ivFragTitleBack.setOnClickListener(onClickListener);
        //我要反馈
        loTofeedback.setOnClickListener(new View.OnClickListener() {
            // Opens FragFeedBack through the static SettingActivity.instance, which has to be set
            // while this fragment is shown.
            @Override
            public void onClick(View view) {
                //加载并跳转至  FragFeedBack
                SettingActivity.instance.loadFragment(new FragFeedBack(), true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so callbacks arriving later must not touch views.
        ButterKnife.unbind(this);
    }
}
