/*
 * Runs a forgot-password screen where the user enters a phone number, a verification code and a
 * new password twice. One shared TextWatcher enables or disables the two buttons depending on
 * which fields are non-empty. The get-code button checks the phone number, requests a code and, on
 * success, starts a roughly sixty-second countdown; a Handler drives it by reposting a Runnable.
 * The confirm button checks the fields in a fixed order, submits them, and goes back when the
 * server reports success. The text fields, the Handler and the count are shared state between the
 * watcher, the click handlers and the network callbacks.
 */
package com.jallara.frou.expert.ui.login;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.jallara.frou.expert.util.FormatUtil;

public class FragForgetKey extends BaseFragment {

    @Bind(R.id.et_password_new)
    EditText etPasswordNew;

    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;

    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;

    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;

    @Bind(R.id.txt_frag_confirm)
    TextView txtFragConfirm;

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_vcode)
    EditText etVcode;
    @Bind(R.id.et_password_again)
    EditText etPasswordAgain;
    @Bind(R.id.bt_get_vcode)
    Button btGetVcode;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    /**
     * These hold the trimmed text last read by the watcher or a click handler. forgetPassword
     * sends them, which is why onBtConfirmClick re-reads all four just before calling it.
     */
    private String account;
    private String password;
    private String confirmPassword;
    private String identifyCode;
    private String type;
    /**
     * The handler is created lazily on the first successful code request and reused afterwards. It
     * stays null until then, which is why every removeCallbacks call checks it first.
     */
    private Handler handler;
    /**
     * Seconds left in the countdown, reset to 60 on each successful code request.
     */
    private int count;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_forget_key, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView and evnetHandler, because both dereference the bound
        // views.
        ButterKnife.bind(this, view);

        initView();
        evnetHandler();
        // Tapping any blank part of the root view hides the soft keyboard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    private void evnetHandler() {
        // A single watcher serves all four fields and re-reads every field on each change, so
        // button state always reflects the whole form. Its count parameter shadows the countdown
        // field, which this method never uses.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                account = etPhone.getText().toString().trim();
                identifyCode = etVcode.getText().toString().trim();
                password = etPasswordNew.getText().toString().trim();
                confirmPassword = etPasswordAgain.getText().toString().trim();
                // Trimming comes first, so a password made only of spaces counts as empty and
                // keeps confirm disabled.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(identifyCode) ||
                        TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                    btConfirm.setEnabled(false);
                    btConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_gray_cc));
                } else {
                    btConfirm.setEnabled(true);
                    btConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_send_message));
                }
                // Enabled and clickable are separate flags. The countdown clears only clickable,
                // so editing the phone number during the countdown changes just the enabled state
                // and the background.
                if (TextUtils.isEmpty(account)) {
                    btGetVcode.setEnabled(false);
                    btGetVcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_gray_cc));
                } else {
                    btGetVcode.setEnabled(true);
                    btGetVcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_send_message));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etPhone.addTextChangedListener(textWatcher);
        etPasswordAgain.addTextChangedListener(textWatcher);
        etPasswordNew.addTextChangedListener(textWatcher);
        etVcode.addTextChangedListener(textWatcher);
    }

    private void initView() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };
        txtFragBack.setOnClickListener(backListener);
        ivFragTitleBack.setOnClickListener(backListener);
        txtFragTitle.setText(getString(R.string.text_forget_key));
        // The watcher fires only when text changes, so the empty starting state has to be applied
        // here.
        btConfirm.setEnabled(false);
        btConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_gray_cc));
        btGetVcode.setEnabled(false);
        btGetVcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_gray_cc));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending tick matters because a tick that ran after unbind would write to a
        // null btGetVcode.
        if (handler != null) {
            handler.removeCallbacks(getVcodeRunnable);
        }
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.bt_get_vcode)
    void onBtGetVcodeClick() {
        // The value is passed unchanged to the code request.
        type = "2";
        account = etPhone.getText().toString().trim();
        if (FormatUtil.isMobileNO(account)) {
            // This blocks repeat requests while one is in flight. Clickable comes back on failure,
            // on a non-success status, or when the countdown ends.
            btGetVcode.setClickable(false);
            getIdentifyCode(account, type);
        } else {
            new CustomToast().ToastShow(getContext(), "请输入正确的手机号码");
        }
    }

    @OnClick(R.id.bt_confirm)
    void onBtConfirmClick() {
        account = etPhone.getText().toString().trim();
        identifyCode = etVcode.getText().toString().trim();
        password = etPasswordNew.getText().toString().trim();
        confirmPassword = etPasswordAgain.getText().toString().trim();
        // The checks run in order, and the first one that fails shows its toast and stops. For
        // example, a valid phone, code "1234", password "abc" and confirmation "abd" get past the
        // first four checks, then show the mismatch message and send nothing.
        if (!FormatUtil.isMobileNO(account)) {
            new CustomToast().ToastShow(getContext(), "请输入正确的手机号码");
        } else {
            if (TextUtils.isEmpty(identifyCode)) {
                new CustomToast().ToastShow(getContext(), "请输入验证码");
            } else {
                if (TextUtils.isEmpty(password)) {
                    new CustomToast().ToastShow(getContext(), "请输入新密码");
                } else {
                    if (TextUtils.isEmpty(confirmPassword)) {
                        new CustomToast().ToastShow(getContext(), "请输入确认密码");
                    } else {
                        if (!password.equals(confirmPassword)) {
                            new CustomToast().ToastShow(getContext(), "两次输入密码不一致");
                        } else {
                            forgetPassword();
                        }
                    }
                }
            }
        }
    }

    private void forgetPassword() {
        // The dialog is kept in Global, so each callback can dismiss it before doing anything
        // else.
        Global.setProgressDialog(ProgressDialog.show(getContext(), "", getString(R.string.msg_data_submitting)));
        ServiceAPI.newInstance1().forgetPassword(account, password, confirmPassword, identifyCode, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Dismissing first ensures the dialog closes even when the early return below is
                // taken.
                Global.dismissProgressDialog();
                // The screen was left before the answer came.
                if (getActivity() == null) return;
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                    // The countdown is stopped before leaving the screen so no tick is left
                    // queued.
                    if (handler != null) {
                        handler.removeCallbacks(getVcodeRunnable);
                    }
                    getActivity().onBackPressed();
                } else {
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

    private void getIdentifyCode(String account, String type) {
        ServiceAPI.newInstance1().getIdentifyCode(account, type, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // The screen was left before the answer came: its button is gone.
                if (getView() == null) return;
                // On success the button stays unclickable until the countdown finishes.
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    updateView_getVcode();
                } else {
                    btGetVcode.setClickable(true);
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // This is the same guard as on success: without a view there is no button to
                // restore.
                if (getView() == null) return;
                btGetVcode.setClickable(true);
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateView_getVcode() {
        // setBackground needs API level 16, which the TargetApi annotation declares.
        btGetVcode.setBackground(getResources().getDrawable(R.drawable.bg_bt_get_vcode_disable));
        if (handler == null) {
            handler = new Handler();
        }
        // Posting runs the first tick at once, which decrements to 59. The count then reaches 0 on
        // the tick at about 59 seconds, when the button is restored.
        count = 60;
        handler.post(getVcodeRunnable);
    }

    // Counts the resend button down once per second until it can be pressed again
    private Runnable getVcodeRunnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            count--;
            btGetVcode.setText(count + "秒后重新获取");
            // The next tick is posted before the zero check. When count hits 0, removeCallbacks
            // cancels that just-posted tick, so the removal has to come after the post.
            handler.postDelayed(this, 1000);
            // At zero this restores the original background, replaces the countdown text with the
            // retry text, and makes the button clickable again.
            if (count == 0) {
                handler.removeCallbacks(this);
                btGetVcode.setBackground(getResources().getDrawable(R.drawable.bg_bt_send_message));
                btGetVcode.setText("重新获取验证码");
                btGetVcode.setClickable(true);
            }
        }
    };

}
