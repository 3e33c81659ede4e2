/*
 * Start screen that shows the frag_start layout and then routes the user. Once its view exists, it
 * reads the saved login JSON from shared preferences. If that value is empty, it asks
 * LoginActivity's shared instance to load the login fragment. Otherwise it restores the saved
 * login into Global, opens MainActivity and finishes the hosting activity.
 */
package com.jallara.frou.expert.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.RegisterRes;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.BaseFragment;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;

/**
 * Des：启动页. 保存了登录信息就自动登录, 否则进入登录页
 */
public class FragStart extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the inflated view is not attached here; the fragment manager
        // adds it to the container.
        return inflater.inflate(R.layout.frag_start, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String loginResInfo = SharedPreferencesUtil.queryValue("LOGINRESINFO");
        // 退出登录和游客模式都会清除登录信息
        if (TextUtils.isEmpty(loginResInfo)) {
            toLogin();
        } else {
            //自动登陆: 恢复登录时保存的登录信息, 进入主页
            Global.setRegisterRes(new Gson().fromJson(loginResInfo, RegisterRes.class));
            // MainActivity is started only after Global holds the restored login, so the main
            // screen starts with the restored login in place.
            startActivity(new Intent(getActivity(), MainActivity.class));
            // Finishing the host activity means Back from the main screen does not return to this
            // start page.
            getActivity().finish();
        }
    }

    /**
     * 进入登录页, 登录页在最底层, 不能返回到启动页
     */
    private void toLogin() {
        LoginActivity.instance.loadFragment(new FragLogin(), false);
    }
}
