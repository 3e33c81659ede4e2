/*
 * Keeps app-wide state in static fields: the login result, the MyIndexInfo object and the progress
 * dialog now on screen. A screen stores its dialog here before a request, and the request's
 * callbacks close it through dismissProgressDialog, so one dialog is tracked at a time.
 */
package com.jallara.frou.expert.ui.common;

import android.app.ProgressDialog;

import com.jallara.frou.expert.model.bean.MyIndexInfo;
import com.jallara.frou.expert.model.bean.RegisterRes;

/**
 * 全局数据: 登录信息, 我的首页信息, 当前显示的进度框
 */
public class Global {
    private static RegisterRes registerRes;
    private static MyIndexInfo myIndexInfo;
    private static ProgressDialog progressDialog;

    public static RegisterRes getRegisterRes() {
        return registerRes;
    }

    public static void setRegisterRes(RegisterRes registerRes) {
        Global.registerRes = registerRes;
    }

    public static MyIndexInfo getMyIndexInfo() {
        return myIndexInfo;
    }

    public static void setMyIndexInfo(MyIndexInfo myIndexInfo) {
        Global.myIndexInfo = myIndexInfo;
    }

    public static void setProgressDialog(ProgressDialog progressDialog) {
        Global.progressDialog = progressDialog;
    }

    /**
     * 关闭进度框. 有些页面没有显示进度框也会调用, 这时什么都不做
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second call does nothing.
        progressDialog = null;
    }
}
