/*
 * Shows an about screen with a title and the app's version name, plus two back controls that close
 * it. Views are bound in onViewCreated before initView and eventHandler touch them, and they are
 * released in onDestroyView.
 */
package com.jallara.frou.expert.ui.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class FragAboutUs extends Fragment {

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
    @Bind(R.id.tv_version)
    TextView tvVersion;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_about_us, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because initView and eventHandler use the bound fields, which
        // are null until this call.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();

    }

    private void initView() {
        txtFragTitle.setText("关于我们");
        // The version comes from the PackageManager entry for the running app's own package. If
        // that lookup throws, the exception is only printed and tvVersion keeps its layout text.
        String pkName = getActivity().getPackageName();
        try {
            String versionName = getActivity().getPackageManager()
                    .getPackageInfo(pkName, 0).versionName;
            tvVersion.setText("版本："+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void eventHandler() {

        // One listener serves both the icon and the text back control, and each defers to the
        // activity's back handling.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };

        ivFragTitleBack.setOnClickListener(backListener);
        txtFragBack.setOnClickListener(backListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is torn down, so the fragment does not keep the
        // old view tree.
        ButterKnife.unbind(this);

    }

}
