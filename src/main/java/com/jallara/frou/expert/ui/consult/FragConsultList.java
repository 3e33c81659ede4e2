/*
 * Shows the expert's consultation list in a RecyclerView. The cached JSON is keyed by CONSULTLIST
 * plus the expert id, so each expert reads only their own copy. The fragment registers on EventBus
 * in onResume and unregisters in onStop, and a MsgEvent of type 2 received in between reloads the
 * list.
 */
package com.jallara.frou.expert.ui.consult;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.event.MsgEvent;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.ConsultListResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 睡眠咨询列表
 *
 * 先显示缓存的数据，再请求网络获取最新的数据并更新缓存
 */
public class FragConsultList extends Fragment {

    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;
    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;
    @Bind(R.id.txt_frag_confirm)
    TextView txtFragConfirm;
    @Bind(R.id.lo_emtry)
    LinearLayout loEmtry;
    @Bind(R.id.iv_emtry)
    ImageView ivEmtry;
    @Bind(R.id.tv_emtry)
    TextView tvEmtry;
    @Bind(R.id.rv_sleep_consult)
    RecyclerView rvSleepConsult;
    @Bind(R.id.lo_no_record)
    LinearLayout loNoRecord;

    /**
     * Created in initListView. Both the cached copy and each server reply are handed to it through
     * setData.
     */
    private AdapterSleepConsultList adapter;

    private static final String CONSULTLIST = "CONSULTLIST";

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_consult, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
        // initView must run before getConsultList, because it creates the adapter that the reply
        // is written into.
        getConsultList();
    }

    @Override
    public void onResume() {
        // The check avoids a second register call, which EventBus rejects for an already
        // registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }
    /**
     * Kept per fragment instance, so only the first load after the fragment is created shows the
     * loading dialog; reloads from events run without it.
     */
    private boolean isFirst = true;

    private void getConsultList() {
        String expertId = Global.getRegisterRes().getId();
        String pageNum = "1";
        // Page 1 with a page size of Integer.MAX_VALUE ("2147483647") asks for every record in one
        // page.
        String pageCount = Integer.MAX_VALUE + "";
        // 只在首次加载时显示进度框
        if (isFirst) {
            Global.setProgressDialog(ProgressDialog.show(this.getContext(), "", getString(R.string.msg_data_loading)));
            isFirst = false;
        }
        ServiceAPI.newInstance1()
                .getConsultList(expertId, pageNum, pageCount,
                        new ResponseCallback<ConsultListResponse>(){
                    @Override
                    public void onSuccess(ConsultListResponse data) {
                        Global.dismissProgressDialog();
                        if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                            adapter.setData(data.getConsultList());
                            // The whole response is stored as JSON, the same shape initView reads
                            // back with fromJson.
                            String keepContent = new Gson().toJson(data);
                            SharedPreferencesUtil
                                    .keepShared(CONSULTLIST + Global.getRegisterRes().getId(), keepContent);
                            // The list is cached even when its view is gone (a chat opened
                            // meanwhile); the views below are not touched then.
                            if (getView() == null) return;
                            // The empty panel follows the adapter's count after setData, so a
                            // reply with no records shows the no-record message.
                            if (adapter.getItemCount() == 0) {
                                loEmtry.setVisibility(View.VISIBLE);
                                ivEmtry.setImageResource(R.mipmap.pic_no_record);
                                tvEmtry.setText("暂无咨询记录");
                            } else {
                                loEmtry.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-success status keeps whatever the adapter already shows, such
                            // as the cached copy.
                            new CustomToast().ToastShow(getContext(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Global.dismissProgressDialog();
                        // On failure the cached data, if any, stays on screen.
                        new CustomToast().ToastShow(getContext(), error);
                    }
                });
    }

    private void eventHandler() {
        View.OnClickListener backListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };

        ivFragTitleBack.setOnClickListener(backListener);
        txtFragBack.setOnClickListener(backListener);
    }

    private void initView() {
        txtFragTitle.setText("咨询");
        initListView();

        // Reads the copy saved by the last successful request for this expert; nothing is shown
        // from it when no copy exists.
        String localdata = SharedPreferencesUtil.queryValue(CONSULTLIST + Global.getRegisterRes().getId());
        if(!TextUtils.isEmpty(localdata)){
            ConsultListResponse response = new Gson().fromJson(localdata, ConsultListResponse.class);
            // A null result leaves the adapter empty until the server replies.
            if(response != null)
                adapter.setData(response.getConsultList());
        }

    }

    private void initListView() {
        rvSleepConsult.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterSleepConsultList(getContext());
        rvSleepConsult.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        // Events posted while the fragment is stopped are not delivered, so a reload request made
        // then is not acted on.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread, because getConsultList shows a dialog and its reply updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MsgEvent msg) {
        if (msg.getType() == 2) {//重新获取咨询列表
            getConsultList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the adapter field is replaced when the view is created again.
        ButterKnife.unbind(this);
    }
}
