package com.jallara.frou.expert.ui.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class CustomToast {

    public void ToastShow(Context context, String text) {
        // A server answer can land after its screen is gone: nothing to show the toast on then.
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
