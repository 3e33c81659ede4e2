/*
 * Runs the expert registration screen. It enables the register and get-code buttons based on the
 * typed fields, checks input before sending, and requests a verification code for the phone
 * number. Each successful code request starts a 60-second resend countdown. A successful
 * registration opens or updates the main screen and closes the host activity. Views are bound in
 * onViewCreated before initView and eventHandler use them, and unbound in onDestroyView after the
 * countdown is stopped; the handler and count fields are shared by the countdown runnable, the
 * success path and onDestroyView.
 */
package com.jallara.frou.expert.ui.login;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.jallara.frou.expert.model.http.response.ExpertRegisterResponse;
import com.jallara.frou.expert.ui.BaseFragment;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.util.FormatUtil;

public class FragRegister extends BaseFragment {

    /**
     * Created lazily on first need; a Handler built with no arguments runs its posts on the looper
     * of the thread that creates it.
     */
    private Handler handler;
    /**
     * Seconds left on the resend countdown: set to 60 when a code request succeeds and decremented
     * once per tick.
     */
    private int count = 0;
    /**
     * These hold the last trimmed text read from the inputs; the watcher and click handlers
     * refresh them before the request methods read them.
     */
    private String account;
    private String password;
    private String type;
    private String identifyCode;
    private String invitationCode;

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
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_tologin)
    TextView tvTologin;
    @Bind(R.id.bt_register)
    Button btRegister;
    @Bind(R.id.bt_get_vcode)
    Button btGetVcode;
    @Bind(R.id.et_invitationCode)
    EditText etInvitationCode;
    @Bind(R.id.cb_user_agreement)
    CheckBox cbUserAgreement;
    @Bind(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @Bind(R.id.tv_guest)
    TextView tvGuest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is handed to onViewCreated, where the fields get bound.
        return inflater.inflate(R.layout.fragment_frag_register, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because initView and eventHandler use the bound fields and would
        // hit null references otherwise.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
    }

    /**
     * 事件处理
     */
    private void eventHandler() {
        tvTologin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host's own container: RegisterActivity hosts this screen too.
                if (getActivity() instanceof RegisterActivity) {
                    RegisterActivity.instance.loadFragment(new FragUserAgreement(), true);
                } else {
                    // Any host other than RegisterActivity is treated as LoginActivity, and that
                    // activity's static instance shows the agreement.
                    LoginActivity.instance.loadFragment(new FragUserAgreement(), true);
                }
            }
        });

        // One watcher serves three fields and rereads every field on each change instead of using
        // s, so the buttons follow the current combination; for example, phone and password filled
        // but code empty leaves register disabled and get-code enabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                account = etPhone.getText().toString().trim();
                identifyCode = etVcode.getText().toString().trim();
                password = etPassword.getText().toString().trim();

                if (!TextUtils.isEmpty(account)
                        && !TextUtils.isEmpty(identifyCode)
                        && !TextUtils.isEmpty(password)) {
                    btRegister.setEnabled(true);
                    btRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_send_message));
                } else {
                    btRegister.setEnabled(false);
                    btRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_gray_cc));
                }
                if (TextUtils.isEmpty(account)) {
                    btGetVcode.setEnabled(false);
                    btGetVcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_gray_cc));
                } else {
                    btGetVcode.setEnabled(true);
                    btGetVcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_send_message));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etPhone.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        // The invitation code field is not watched, so it never affects whether register is
        // enabled.
        etVcode.addTextChangedListener(textWatcher);

        tvGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a main screen already exists, finishing this host returns to it; otherwise
                // one is started with the GuestMode extra set to true.
                if (MainActivity.instance != null) {
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), MainActivity.class).putExtra("GuestMode", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
    }

    private void initView() {
        txtFragBack.setVisibility(View.GONE);
        ivFragTitleBack.setVisibility(View.GONE);
        txtFragTitle.setText(getString(R.string.text_register));

        // Both buttons start disabled because the watcher only updates them once some text
        // changes.
        btRegister.setEnabled(false);
        btGetVcode.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown must be stopped before unbind, since the runnable reposts itself every
        // second and would otherwise keep running after the views are gone.
        if (handler != null) {
            handler.removeCallbacks(getVcodeRunnable);
        }
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.bt_register)
    void onBtRegisterClick() {
        // Values are reread here rather than taken from the watcher, and invitationCode is read
        // only at this point.
        account = etPhone.getText().toString().trim();
        identifyCode = etVcode.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        invitationCode = etInvitationCode.getText().toString().trim();
        boolean isread = cbUserAgreement.isChecked();

        // Checks run in order and only the first failure is shown; a valid number with an empty
        // code reports the code even if the password is also empty. Registration is sent only when
        // all four checks pass.
        if (!FormatUtil.isMobileNO(account)) {
            new CustomToast().ToastShow(getContext(), "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(identifyCode)) {
            new CustomToast().ToastShow(getContext(), "请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            new CustomToast().ToastShow(getContext(), "请输入密码");
        } else if (!isread) {
            new CustomToast().ToastShow(getContext(), "您还未同意用户协议");
        } else {
            expertRegister();
        }
    }

    /**
     * 专家注册
     */
    private void expertRegister() {
        // The dialog is stored in Global so that both callbacks can dismiss it through
        // Global.dismissProgressDialog.
        Global.setProgressDialog(ProgressDialog.show(getContext(), "", getString(R.string.msg_data_submitting)));
        ServiceAPI.newInstance1().expertRegister(account, password, identifyCode, invitationCode,
                new ResponseCallback<ExpertRegisterResponse>() {
                    @Override
                    public void onSuccess(ExpertRegisterResponse data) {
                        Global.dismissProgressDialog();
                        // The screen was left before the answer came.
                        if (getActivity() == null) return;
                        if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                            // Stops any resend countdown still running, since the host is about to
                            // finish; the handler is created first only so removeCallbacks has an
                            // object to call on.
                            if (handler == null) {
                                handler = new Handler();
                            }
                            handler.removeCallbacks(getVcodeRunnable);

                            // The registration result is kept in Global, which outlives this
                            // fragment.
                            Global.setRegisterRes(data.getRegisterRes());
                            // A guest's main screen is already there: it leaves guest mode.
                            if (MainActivity.instance != null) {
                                MainActivity.instance.isGuestMode = false;
                            } else {
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                            }
                            getActivity().finish();
                        } else {
                            // A non-success status leaves the screen open and shows the server's
                            // message.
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

    /**
     * 获取验证码
     */
    @OnClick(R.id.bt_get_vcode)
    void onBtGetVcodeClick() {
        type = "1";
        account = etPhone.getText().toString().trim();
        if (FormatUtil.isMobileNO(account)) {
            // Taps are blocked while the request is in flight. The failure paths below make the
            // button clickable again, while success keeps it blocked until the countdown ends.
            btGetVcode.setClickable(false);
            getIdentifyCode(account, type);
        } else {
            btGetVcode.setClickable(true);
            new CustomToast().ToastShow(getContext(), "请输入正确的手机号码");
        }
    }

    private void getIdentifyCode(String account, String type) {
        ServiceAPI.newInstance1().getIdentifyCode(account, type,new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // The screen was left before the answer came: its button is gone.
                if (getView() == null) return;
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    updateView_getVcode();
                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                    btGetVcode.setClickable(true);
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView() == null) return;
                new CustomToast().ToastShow(getContext(), error);
                btGetVcode.setClickable(true);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateView_getVcode() {
        btGetVcode.setBackground(getResources().getDrawable(R.drawable.bg_bt_get_vcode_disable));
        if (handler == null) {
            handler = new Handler();
        }
        // Posting with no delay runs the first tick at once, so the button reads 59 seconds right
        // after the request succeeds.
        count = 60;
        handler.post(getVcodeRunnable);
    }

    private Runnable getVcodeRunnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            // Each tick decrements, requeues itself one second later and then updates the label.
            // The requeue comes before the zero check so that removeCallbacks at zero cancels the
            // tick just queued. Trace: 60 becomes 59 on the first run, and the 60th run brings
            // count to 0 and resets the label.
            count--;
            handler.postDelayed(this, 1000);
            // After unbind this field is null and the label is skipped; onDestroyView removes the
            // callbacks, so the ticks stop there.
            if (btGetVcode != null) {
                btGetVcode.setText(count + "秒后重新获取");
                if (count == 0) {
                    handler.removeCallbacks(this);
                    btGetVcode.setBackground(getResources().getDrawable(R.drawable.bg_bt_send_message));
                    btGetVcode.setText("重新获取验证码");
                    // On the success path, this is the only place the button becomes tappable
                    // again.
                    btGetVcode.setClickable(true);
                }
            }
        }
    };

}
