/*
 * Shows the expert's consultation tab: a title with the expert's name, menu rows that each start
 * their own activity, and red dots flagging pending counts. The view first fills from expert info
 * cached in SharedPreferences under a key built from the session id. Each resume, and each
 * MsgEvent posted while registered, asks the server again, and a successful reply overwrites that
 * cache and redraws. EventBus registration spans onResume to onStop, and the bound view fields are
 * valid only from onViewCreated to onDestroyView.
 */
package com.jallara.frou.expert.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.event.MsgEvent;
import com.jallara.frou.expert.model.bean.ExpertInfo;
import com.jallara.frou.expert.model.bean.RegisterRes;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.ExpertInfoResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.consult.ConsultActivity;
import com.jallara.frou.expert.ui.consult.EavluateActivity;
import com.jallara.frou.expert.ui.consult.QuestionaireActivity;
import com.jallara.frou.expert.ui.consult.UserAppointmentActivity;
import com.jallara.frou.expert.ui.consult.UserOfExpertManageActivity;
import com.jallara.frou.expert.ui.view.CustomToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会诊管理Fragment
 */
public class TabMainConsultFragment extends Fragment {

    /**
     * ButterKnife.bind in onViewCreated fills these fields through the generated binder and
     * ButterKnife.unbind nulls them, so code running outside that window, such as a late network
     * reply, must check getView first.
     */
    @Bind(R.id.iv_expert_banner)
    ImageView ivExpertBanner;
    @Bind(R.id.lo_appointment)
    LinearLayout loAppointment;
    @Bind(R.id.lo_consult)
    LinearLayout loConsult;
    @Bind(R.id.lo_evaluate)
    LinearLayout loEvaluate;
    @Bind(R.id.lo_manage)
    LinearLayout loManage;
    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;
    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;
    @Bind(R.id.txt_frag_confirm)
    TextView txtFragConfirm;
    @Bind(R.id.iv_red_point_appointment)
    ImageView ivRedPointAppointment;
    @Bind(R.id.iv_red_point_consult)
    ImageView ivRedPointConsult;
    @Bind(R.id.iv_red_point_eva)
    ImageView ivRedPointEva;
    @Bind(R.id.lo_questionaire)
    LinearLayout loQuestionaire;
    @Bind(R.id.lo_more)
    LinearLayout loMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent leaves the root element's layout_ attributes without a
        // parent to apply to; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.frag_main_tab_consult, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must precede initView, which writes to the bound fields at once.
        ButterKnife.bind(this, view);

        initView();
        eventHandler();
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onResume, so no MsgEvent reaches a stopped fragment.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread; each event starts its own request, so a burst of events sends one
     * request per event with no merging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MsgEvent msgEvent) {
        getExpertInfo();
    }

    @OnClick(R.id.iv_expert_banner)
    void ivExpertBanner() {

    }

    @OnClick(R.id.lo_appointment)
    void loAppointment() {
        Intent intent = new Intent(getActivity(), UserAppointmentActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.lo_consult)
    void loConsult() {
        Intent intent = new Intent(getActivity(), ConsultActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.lo_evaluate)
    void loEvaluate() {
        Intent intent = new Intent(getActivity(), EavluateActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.lo_manage)
    void loManage() {
        Intent intent = new Intent(getActivity(), UserOfExpertManageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.lo_questionaire)
    void loQuestionaire() {
        Intent intent = new Intent(getActivity(), QuestionaireActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.lo_more)
    void loMore() {
        CustomToast customToast = new CustomToast();
        customToast.ToastShow(getContext(), "更多功能正在开发中……");
    }

    @Override
    public void onResume() {
        // While registered, any MsgEvent, whatever it carries, triggers a fresh expert-info
        // request. Registered here, as onStop unregisters; EventBus rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
        // Called after registering so every resume refreshes even when no event arrives; initView
        // has already shown the cached data by now.
        getExpertInfo();
    }

    /**
     * 获得专家信息
     */
    private void getExpertInfo() {
        // The session's id, as the cache write below and initView use: registering sets the
        // session but writes no LOGINRESINFO.
        RegisterRes registerRes = Global.getRegisterRes();

        ServiceAPI.newInstance1().getExpertInfo(registerRes.getId(), new ResponseCallback<ExpertInfoResponse>() {
            @Override
            public void onSuccess(ExpertInfoResponse data) {
                // Only a status equal to RESULT_SUCCESS counts; any other status shows the
                // server's msg as a toast and leaves both screen and cache unchanged.
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    // The key is EXPERTINFO plus the session id, the same key initView reads, so
                    // each id keeps its own entry; a null expertInfo is stored by Gson as the text
                    // null, which reads back as null and is skipped by refreshUI.
                    SharedPreferencesUtil.keepShared("EXPERTINFO"
                            + Global.getRegisterRes().getId(), new Gson().toJson(data.getExpertInfo()));
                    // Once the view is gone (the tab was left) only the cache is written.
                    if (getView() == null) return;
                    refreshUI(data.getExpertInfo());
                } else {
                    CustomToast customToast = new CustomToast();
                    customToast.ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                CustomToast customToast = new CustomToast();
                customToast.ToastShow(getContext(), msg);
            }
        });
    }

    /**
     * Does nothing for null input. A dot is hidden only when its count string is exactly "0": "3"
     * shows it, "0" hides it, and a null or "00" count also shows it because equals compares text.
     */
    private void refreshUI(ExpertInfo expertInfo) {
        if (expertInfo != null) {
            // A null or empty name falls back to the same placeholder initView sets.
            txtFragTitle.setText(TextUtils.isEmpty(expertInfo.getExpertName()) ? "专家名字" : expertInfo.getExpertName());
            if (!"0".equals(expertInfo.getAppointmentTipCount())) {
                ivRedPointAppointment.setVisibility(View.VISIBLE);
            } else {
                ivRedPointAppointment.setVisibility(View.GONE);
            }

            if (!"0".equals(expertInfo.getCommentTipCount())) {
                ivRedPointEva.setVisibility(View.VISIBLE);
            } else {
                ivRedPointEva.setVisibility(View.GONE);
            }

            if (!"0".equals(expertInfo.getConsultTipCount())) {
                ivRedPointConsult.setVisibility(View.VISIBLE);
            } else {
                ivRedPointConsult.setVisibility(View.GONE);
            }
        }
    }

    private void eventHandler() {

    }

    /**
     * 给UI控件设置数据
     */
    private void initView() {
        // Resets to defaults first, so a missing or empty cache still leaves the placeholder title
        // and all three dots hidden; the back and confirm controls of the title bar are hidden for
        // this tab.
        txtFragTitle.setText("专家名字");
        ivFragTitleBack.setVisibility(View.GONE);
        txtFragBack.setVisibility(View.GONE);
        txtFragConfirm.setVisibility(View.GONE);
        ivRedPointAppointment.setVisibility(View.GONE);
        ivRedPointConsult.setVisibility(View.GONE);
        ivRedPointEva.setVisibility(View.GONE);

        // Reads the entry getExpertInfo writes; an empty or absent value leaves the defaults set
        // above.
        String json = SharedPreferencesUtil.queryValue("EXPERTINFO"
                + Global.getRegisterRes().getId());
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            ExpertInfo expertInfo = gson.fromJson(json, ExpertInfo.class);
            refreshUI(expertInfo);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the fields the layout filled; from here until a new
        // onViewCreated, txtFragTitle and the dots are null.
        ButterKnife.unbind(this);
    }
}
