/*
 * Shows the login form and keeps the login button enabled only while both the phone and password
 * fields hold non-blank text. On click it validates the input and sends the login request. A
 * successful reply stores the phone and login data in shared preferences and Global, then either
 * returns to an existing MainActivity or starts one. The guest link follows the same
 * existing-or-new MainActivity choice. The forgot-password and register links load other fragments
 * through LoginActivity.instance. View fields are bound in onViewCreated and released in
 * onDestroyView, so all listeners are attached only after binding.
 */
package com.jallara.frou.expert.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.ExpertLoginResponse;
import com.jallara.frou.expert.ui.BaseFragment;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.util.FormatUtil;

/**
 * Des：登录
 */
public class FragLogin extends BaseFragment {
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
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_forget_key)
    TextView tvForgetKey;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.tv_guest)
    TextView tvGuest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes on the layout's root element
        // are not resolved against container.
        return inflater.inflate(R.layout.fragment_frag_login, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initView and eventHandler, because both dereference the @Bind fields,
        // which are null until this call.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
    }

    private void eventHandler() {
        //忘记密码
        tvForgetKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragForgetKey fragForgetKey = new FragForgetKey();
                // Relies on the static LoginActivity.instance being set while this fragment is
                // shown; if it is null, the click throws NullPointerException.
                LoginActivity.instance.loadFragment(fragForgetKey, true);
            }
        });
        //注册
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragRegister fragRegister = new FragRegister();
                LoginActivity.instance.loadFragment(fragRegister, true);
            }
        });
        //登陆
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so " abc123 " is checked and sent as "abc123", which is
                // 6 characters and passes the length check.
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Passing true makes the first failing check show its toast; nothing is sent
                // unless every check passes.
                if (checkLoginpram(phone, password, true)) {
                    expertLogin(phone, password);
                }

            }
        });

        /**
         * 输入监听
         */
        TextWatcher infoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same watcher is attached to both fields, so it rereads both on every change
                // rather than using s, which holds only the edited field's text.
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Only blankness is checked here, so "1" and "a" already enable the button; phone
                // format and password length are checked only on click.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                    btLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_send_message));
                    btLogin.setEnabled(true);
                } else {
                    btLogin.setEnabled(false);
                    btLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_gray_cc));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher fires only on edits, so the button keeps the disabled state from initView
        // until the first change in either field.
        etPhone.addTextChangedListener(infoWatcher);
        etPassword.addTextChangedListener(infoWatcher);

        tvGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a MainActivity already exists, this goes back instead of starting a second
                // one. Otherwise it starts a new MainActivity with GuestMode set to true and
                // finishes this activity.
                if (MainActivity.instance != null) {
                    //当前已经有一个mainactivity
                    getActivity().onBackPressed();
                }else {
                    //当前不是启动MainActivity
                    //游客模式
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
        txtFragTitle.setText(getString(R.string.text_login));
        // Starts disabled; the text watcher enables it once both fields have non-blank text.
        btLogin.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the view binder's unbind, which nulls every bound field. The views are gone after
        // this, but the fragment object may still be kept.
        ButterKnife.unbind(this);

    }


    /**
     * 检测 登陆参数
     */
    private boolean checkLoginpram(String phone, String password, boolean isshow) {
        // isvalid becomes true only on the path that returns at once, so every other return yields
        // false.
        boolean isvalid = false;
        if (!TextUtils.isEmpty(phone)) {
            if (FormatUtil.isMobileNO(phone)) {
                if (!TextUtils.isEmpty(password) && password.length() <= 12 && password.length() >= 6) {
                    isvalid = true;
                    return true;
                } else {
                    if (isshow) {
                        new CustomToast().ToastShow(getContext(), getString(R.string.password_error_tip1));
                        return isvalid;
                    }
                }
            } else {
                if (isshow) {
                    new CustomToast().ToastShow(getContext(), getString(R.string.phonenumber_error_tip1));
                    return isvalid;
                }
            }
        } else {
            if (isshow) {
                new CustomToast().ToastShow(getContext(), getString(R.string.phonenumber_error_tip1));
                return isvalid;
            }
        }
        // Reached only when a check failed and isshow is false.
        return isvalid;
    }

    /**
     * Des:登陆
     */
    private void expertLogin(final String phone, final String password) {
        // The dialog is held in Global so that both onSuccess and onFailure can dismiss it.
        Global.setProgressDialog(ProgressDialog.show(getContext(), "",
                getString(R.string.msg_logining)));
        ServiceAPI.newInstance1().expertLogin(phone, password, new ResponseCallback<ExpertLoginResponse>() {
            @Override
            public void onSuccess(final ExpertLoginResponse data) {
                // The dialog is dismissed before the getActivity check, so it closes even when the
                // reply arrives after the fragment has left its activity. In that case finish and
                // startActivity would have no activity to use.
                Global.dismissProgressDialog();
                // 已离开登录页
                if (getActivity() == null) return;
                // Only ServiceConfigs.RESULT_SUCCESS counts as logged in; any other status shows
                // the server's getMsg text in a toast.
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    //保存手机号, 不保存密码
                    SharedPreferencesUtil.keepShared("PHONE", phone);
                    // The login data is kept in memory through Global and also as Gson JSON under
                    // the LOGINRESINFO key. Only the phone is written to preferences, never the
                    // password.
                    Global.setRegisterRes(data.getRegisterRes());
                    //保存登录信息
                    SharedPreferencesUtil.keepShared("LOGINRESINFO", new Gson().toJson(data.getRegisterRes()));
                    Intent intent;
                    //进入主页
                    if (MainActivity.instance!=null){
                        //当前已经有一个mainactivity
                        MainActivity.instance.isGuestMode = false;
                        // Clears the existing MainActivity's guest flag before finishing, so no
                        // second MainActivity is started.
                        getActivity().finish();
                    }else {
                        // Unlike the guest path, no GuestMode extra is added here.
                        intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }


                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                Global.dismissProgressDialog();
                // The error string is shown unchanged in a toast, and the user stays on the login
                // form to retry.
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }
}
