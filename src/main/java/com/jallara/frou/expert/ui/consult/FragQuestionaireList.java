/*
 * Lists the default questionnaires for the current expert and, when opened to pick one, lets the
 * expert send the chosen questionnaire back to the FragConsultDetail that is set as target
 * fragment. onViewCreated binds the views, configures the adapter from JUMP_IN_TYPE, wires the
 * back buttons and requests the list once as a single page. In pick mode the adapter is given this
 * fragment, and onSelect asks for confirmation before storing the bean on the target fragment and
 * navigating back.
 */
package com.jallara.frou.expert.ui.consult;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.jallara.frou.expert.model.http.response.QuestionnaireListResponse;
import com.jallara.frou.expert.ui.BaseFragment;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;

/**
 * @类名 FragQuestionaireList
 * @描述 问卷列表
 */
public class FragQuestionaireList extends BaseFragment {

    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;
    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;

    @Bind(R.id.rv_questionaire_list)
    RecyclerView rvQuestionaireList;

    /**
     * Filled in just before each request, not at construction, so Global's register response only
     * has to exist once the view is created.
     */
    private String expertId;
    private AdapterQuestionaireList adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so container supplies no layout params to the root view.
        return inflater.inflate(R.layout.fragment_frag_questionaire_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before intitView and eventHandler, which use the bound fields
        // immediately.
        ButterKnife.bind(this, view);
        intitView();
        eventHandler();
        getDefaultQuestionnaireList();
    }

    private void getDefaultQuestionnaireList() {
        expertId = Global.getRegisterRes().getId();
        String pageNum = "1";
        // Page "1" with a size of "2147483647" asks for every default questionnaire in one
        // response.
        String pageCount = Integer.MAX_VALUE + "";
        ServiceAPI.newInstance1().getDefaultQuestionnaireList(expertId, pageNum, pageCount, new ResponseCallback<QuestionnaireListResponse>() {
            @Override
            public void onSuccess(QuestionnaireListResponse data) {
                // The returned list goes straight to the adapter; no status field is checked on
                // this path.
                adapter.setData(data.getQuestionnaireDtoList());
            }

            @Override
            public void onFailure(String error) {
                new CustomToast().ToastShow(getContext(), error);
            }
        });

    }

    private void intitView() {
        txtFragTitle.setText("睡眠问卷");
        rvQuestionaireList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterQuestionaireList(getActivity());
        // JUMP_IN_TYPE is read only here, once per view creation, so a caller must set it before
        // the fragment's view is created.
        adapter.setType(JUMP_IN_TYPE);
        // Only in mode 1, a pick from the chat, does the adapter receive this fragment; in mode 0
        // it has no reference to it.
        if (JUMP_IN_TYPE == 1) {
            adapter.setFrag(this);
        }
        rvQuestionaireList.setAdapter(adapter);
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

    /**
     * 来源
     * 0：正常跳转过来；
     * 1：为点击选择问卷跳转过来；
     */
    public int JUMP_IN_TYPE = 0;


    /**
     * Shows a confirmation whose message puts the questionnaire title on the line after the
     * prompt; cancel just closes the dialog, and the bean is only used on send.
     */
    public void onSelect(final QuestionnaireBean bean) {
        new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                .setMessage("是否发送\n" + bean.getTitle())
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The bean is handed to the chat that opened this list before navigating
                        // back; the chat sends it when its view is created again.
                        ((FragConsultDetail) getTargetFragment()).questionnaireBean = bean;
                        // The target fragment must be a FragConsultDetail for the cast above to
                        // succeed, and the bean is stored before leaving so that it is in place
                        // when that screen rebuilds its view.
                        getActivity().onBackPressed();
                    }
                }).show();
    }
}
