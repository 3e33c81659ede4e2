/*
 * Lets the user pick one of six built-in cover pictures and saves the pick per registered user.
 * initView fills an AdapterCoverList grid and preselects the index stored under a key built from
 * "COVER_NUM" and the user id. The confirm text writes the adapter's current choice back under
 * that key and leaves. While this view exists, the main footer tab bar is hidden.
 */
package com.jallara.frou.expert.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.CoverBean;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;

import java.util.ArrayList;

public class FragCover extends Fragment {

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
    @Bind(R.id.rv_cover_list)
    RecyclerView rvCoverList;

    private AdapterCoverList adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_cover, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
        // MainActivity.instance is a static reference that may be null, so the footer is toggled
        // only when it is set.
        if (null != MainActivity.instance) {
            MainActivity.instance.showLoMainFootTab(false);
        }

    }

    private void initView() {
        txtFragTitle.setText("更换封面");
        txtFragConfirm.setText("使用");

        // Three columns scrolling vertically, so the six covers fill two rows.
        StaggeredGridLayoutManager mgr=new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        rvCoverList.setLayoutManager(mgr);
        adapter = new AdapterCoverList(getActivity());
        rvCoverList.setAdapter(adapter);

        // The saved value is an index into this fixed order, so reordering these lines changes
        // which picture a stored choice refers to.
        ArrayList<CoverBean> list = new ArrayList<CoverBean>();
        list.add(new CoverBean("极地", R.mipmap.pic_top_1));
        list.add(new CoverBean("激光", R.mipmap.pic_top_2));
        list.add(new CoverBean("鲜花", R.mipmap.pic_top_3));
        list.add(new CoverBean("云雾", R.mipmap.pic_top_4));
        list.add(new CoverBean("瀑布", R.mipmap.pic_top_5));
        list.add(new CoverBean("平原", R.mipmap.pic_top_6));

        // The key joins the prefix and the user id, so id 42 gives COVER_NUM42 and each user keeps
        // a separate choice. The choice is set before setData, so the refresh inside setData
        // already draws it.
        int item = SharedPreferencesUtil.queryIntValue("COVER_NUM"+ Global.getRegisterRes().getId());
        adapter.setSelect_num(item);

        adapter.setData(list);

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

        txtFragConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path saves, so backing out discards any tap in the grid. The key must
                // match the one read in initView.
                SharedPreferencesUtil.keepShared("COVER_NUM"+ Global.getRegisterRes().getId(),adapter.getSelect_num());
                getActivity().onBackPressed();

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Restores the footer hidden in onViewCreated, then releases the bound views before the
        // base teardown.
        if (null != MainActivity.instance) {
            MainActivity.instance.showLoMainFootTab(true);
        }
        ButterKnife.unbind(this);

        super.onDestroyView();
    }

}
