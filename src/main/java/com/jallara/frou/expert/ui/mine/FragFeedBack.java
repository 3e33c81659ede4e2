/*
 * Collects a feedback message plus a phone or QQ contact and sends them to the server for the
 * registered expert. The phone field is prefilled with the expert's account. The submit handler,
 * attached by the view binder, checks the input, shows a shared progress dialog and calls
 * ServiceAPI.sendFeedback. A success status shows a toast and leaves the screen; any other status
 * or a failure shows the message and stays.
 */
package com.jallara.frou.expert.ui.mine;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jallara.frou.expert.ui.view.CustomToast;

public class FragFeedBack extends BaseFragment {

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
    @Bind(R.id.et_deedback_comment)
    EditText etDeedbackComment;

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_qq)
    EditText etQq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_feed_back, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        eventHandler();

    }

    private void initView() {
        txtFragTitle.setText(getString(R.string.text_feedback_tip));
        // Because of this prefill, the contact check passes unless the user clears the field.
        etPhone.setText(Global.getRegisterRes().getExpertAccount());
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



    @OnClick(R.id.bt_submit)
    void onBtSubmitClick() {
        String content = etDeedbackComment.getText().toString();
        String expertId = Global.getRegisterRes().getId();
        String qq = etQq.getText().toString();
        String phone = etPhone.getText().toString();

        // TextUtils.isEmpty treats only null and empty text as empty, so a message made of spaces
        // passes. If the content is filled but phone and QQ are both blank, the contact prompt
        // shows and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            new CustomToast().ToastShow(getContext(), "请输入返回内容");
            return;
        }else if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(phone)){
            new CustomToast().ToastShow(getContext(), "请输入联系方式");
            return;
        }

        // Both callbacks close this dialog through Global, so it is dismissed on success and on
        // failure alike.
        Global.setProgressDialog(ProgressDialog.show(getContext(), "", getString(R.string.msg_data_submitting)));
        ServiceAPI.newInstance1().sendFeedback(expertId, content, phone, qq, new ResponseCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                Global.dismissProgressDialog();
                // The reply can arrive after the fragment has left its activity. Returning here
                // avoids toasting or navigating with no activity, and the dialog was already
                // dismissed just above.
                if (getActivity() == null) return;

                // Only RESULT_SUCCESS counts as accepted. Any other status shows the server's own
                // message and leaves the input in place for another try.
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS){
                    new CustomToast().ToastShow(getContext(), "提交成功");
                    getActivity().onBackPressed();
                }else{
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }

            }

            @Override
            public void onFailure(String error) {
                Global.dismissProgressDialog();
                new CustomToast().ToastShow(getContext(), error);
            }
        });

    }

}
