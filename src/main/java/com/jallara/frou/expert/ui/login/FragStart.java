package com.jallara.frou.expert.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.ExpertLoginResponse;
import com.jallara.frou.expert.ui.BaseFragment;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.jallara.frou.expert.ui.view.CustomToast;

/**
 * Des：启动页. 保存了密码就自动登录, 否则进入登录页
 */
public class FragStart extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_start, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String phone = SharedPreferencesUtil.queryValue("PHONE");
        String password = SharedPreferencesUtil.queryValue("PASSWORD");
        // 退出登录和游客模式都会清除密码
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            toLogin();
        } else {
            expertLogin(phone, password);
        }
    }

    /**
     * 进入登录页, 登录页在最底层, 不能返回到启动页
     */
    private void toLogin() {
        LoginActivity.instance.loadFragment(new FragLogin(), false);
    }

    /**
     * Des:自动登陆
     */
    private void expertLogin(final String phone, final String password) {
        Global.setProgressDialog(ProgressDialog.show(getContext(), "",
                getString(R.string.msg_logining)));
        ServiceAPI.newInstance1().expertLogin(phone, password, new ResponseCallback<ExpertLoginResponse>() {
            @Override
            public void onSuccess(final ExpertLoginResponse data) {
                Global.dismissProgressDialog();
                if (data.getStatus() == 200) {
                    //保存密码
                    SharedPreferencesUtil.keepShared("PHONE", phone);
                    SharedPreferencesUtil.keepShared("PASSWORD", password);
                    Global.setRegisterRes(data.getRegisterRes());
                    //保存登录信息
                    SharedPreferencesUtil.keepShared("LOGINRESINFO", new Gson().toJson(data.getRegisterRes()));
                    //进入主页
                    if (MainActivity.instance != null) {
                        //当前已经有一个mainactivity
                        MainActivity.instance.isGuestMode = false;
                        getActivity().finish();
                    } else {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                    toLogin();
                }
            }

            @Override
            public void onFailure(String error) {
                Global.dismissProgressDialog();
                new CustomToast().ToastShow(getContext(), error);
                toLogin();
            }
        });
    }
}
