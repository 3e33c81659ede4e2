/*
 * Collects an expert's work unit, department and introduction and submits them for the account
 * held in Global's registration response. The introduction is not typed; it is picked from a
 * four-item dialog that writes into tvIntroduction. Submitting checks the three values in order,
 * shows a progress dialog kept in Global, and calls ServiceAPI. On success it opens MainActivity
 * and finishes the host activity; on any other result it leaves the user on this form with a
 * toast.
 */
package com.jallara.frou.expert.ui.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.ui.BaseFragment;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.jallara.frou.expert.ui.view.CustomToast;

/**
 * 填写专家认证信息
 */
public class FragExpertInfo extends BaseFragment {

    @Bind(R.id.iv_frag_title_back) ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back) TextView txtFragBack;
    @Bind(R.id.txt_frag_title) TextView txtFragTitle;
    @Bind(R.id.iv_frag_confirm) ImageView ivFragConfirm;
    @Bind(R.id.txt_frag_confirm) TextView txtFragConfirm;
    @Bind(R.id.et_work_unit) EditText etWorkUnit;
    @Bind(R.id.et_department) EditText etDepartment;
    @Bind(R.id.lo_introduction) LinearLayout loIntroduction;
    @Bind(R.id.tv_introduction) TextView tvIntroduction;



    private String workUnit;//工作单位
    private String department;//所属科室
    private String introduction;//程序介绍

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_expert_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initView and eventHandler, because both of them dereference
        // the bound views.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
    }

    /**
     * 添加专家认证信息
     */
    private void addProfessionalInfo(){
        // The values are read fresh from the views and copied into the fields on every submit.
        workUnit = etWorkUnit.getText().toString();
        department = etDepartment.getText().toString();
        introduction = tvIntroduction.getText().toString();
        String expertId = Global.getRegisterRes().getId();

        // Only the first empty value is reported. With a work unit typed but no department, the
        // department hint is shown and no request is sent. TextUtils.isEmpty treats only null or
        // zero length as empty, so text made of spaces passes.
        if (TextUtils.isEmpty(workUnit)) {
            new CustomToast().ToastShow(getContext(), getString(R.string.text_work_unit_hint));
        } else if (TextUtils.isEmpty(department)) {
            new CustomToast().ToastShow(getContext(), getString(R.string.text_department_hint));
        } else if (TextUtils.isEmpty(introduction)) {
            new CustomToast().ToastShow(getContext(), getString(R.string.text_introduction_hint));
        } else {
            // The dialog is stored in Global so that both callbacks can close it without a local
            // reference.
            Global.setProgressDialog( ProgressDialog.show(getContext(), "", getString(R.string.msg_data_submitting)));
            ServiceAPI.newInstance1().addProfessionalInfo(expertId, workUnit, department, introduction, new ResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    Global.dismissProgressDialog();
                    // Any status other than RESULT_SUCCESS shows the server's message and keeps
                    // the form open so the user can submit again.
                    if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        // Finishing the host activity means the back key from MainActivity does
                        // not return to this form.
                        getActivity().finish();
                    } else {
                        new CustomToast().ToastShow(getContext(), data.getMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    // onFailure shows the error string as a toast and then closes the progress
                    // dialog.
                    new CustomToast().ToastShow(getContext(),error);
                    Global.dismissProgressDialog();
                }
            });
        }

    }

    //顶部标题栏
    private void initView() {
        txtFragTitle.setText("填写专家信息");
    }

    private void eventHandler() {
        //返回
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back views share this listener and defer to the activity's normal back
                // handling, which pops the fragment back stack or closes the activity.
                getActivity().onBackPressed();
            }
        };
        txtFragBack.setOnClickListener(backListener);
        ivFragTitleBack.setOnClickListener(backListener);


        /**
         * 点击弹出简介选项
         */
        loIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of items in the array matches the switch below, so picking index 2
                // writes the third introduction string into tvIntroduction.
                new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                        .setItems(new String[]{getString(R.string.text_introduction_1), getString(R.string.text_introduction_2), getString(R.string.text_introduction_3),getString(R.string.text_introduction_4)}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                switch (which) {
                                    case 0:
                                        tvIntroduction.setText(getString(R.string.text_introduction_1));
                                        break;
                                    case 1:
                                        tvIntroduction.setText(getString(R.string.text_introduction_2));
                                        break;
                                    case 2:
                                        tvIntroduction.setText(getString(R.string.text_introduction_3));
                                        break;
                                    case 3:
                                        tvIntroduction.setText(getString(R.string.text_introduction_4));
                                        break;
                                    default:
                                        dialog.dismiss();
                                }
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the view references, so a fragment kept
        // alive on the back stack does not hold views that are gone.
        ButterKnife.unbind(this);
    }

    //确认
    @OnClick(R.id.bt_confirm)
    void onBtConfirmClick() {
        addProfessionalInfo();
    }
}
