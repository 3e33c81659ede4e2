/*
 * Shows the expert user agreement page. It inflates its layout, binds the view fields once the
 * view exists, sets the title, wires the back controls and loads the agreement page from the
 * server into the WebView. Fields are bound in onViewCreated and unbound in onDestroyView, so they
 * can be used only between those two calls.
 */
package com.jallara.frou.expert.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.ui.BaseFragment;

public class FragUserAgreement extends BaseFragment {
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
    @Bind(R.id.webview_userAgreement)
    WebView webviewUserAgreement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null root means the layout root's own LayoutParams are not resolved against the
        // container, and the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_frag_user_agreement, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which dereferences every bound field it uses.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        txtFragTitle.setText("用户协议");
        // One listener serves both the back icon and the back text. The host activity's back
        // handling pops its fragment back stack if an entry exists and otherwise finishes the
        // activity.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };
        ivFragTitleBack.setOnClickListener(backListener);
        txtFragBack.setOnClickListener(backListener);
        // The page address is ServiceConfigs.SERVER_ADDRESS_3 followed by a fixed path, so the
        // host comes entirely from that constant.
        webviewUserAgreement.loadUrl(ServiceConfigs.SERVER_ADDRESS_3 + "/vebebe/expertProtocol.html");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
