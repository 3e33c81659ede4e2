/*
 * Shows the registered user's appointment records loaded from the server, with an empty-state
 * panel when there are none, and opens FragSetAppointmentTime from a button. onViewCreated binds
 * the views, sets up the list and back buttons, and then fetches the records. The success callback
 * fills the adapter and then decides whether the empty panel is shown. Both callbacks close the
 * progress dialog held by Global.
 */
package com.jallara.frou.expert.ui.consult;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.AppointmentListResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;

public class FragUserAppointment extends Fragment {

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
    @Bind(R.id.lo_emtry)
    LinearLayout loEmtry;
    @Bind(R.id.iv_emtry)
    ImageView ivEmtry;
    @Bind(R.id.tv_emtry)
    TextView tvEmtry;
    @Bind(R.id.rv_appointment)
    RecyclerView rvAppointment;

    /**
     * Created in initView before the fetch starts; the success callback both fills and counts it.
     */
    private AdapterUserAppointmentList adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_user_appointment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
        // Comes after initView because the callback needs the adapter.
        getAppointmentList();
    }

    private void getAppointmentList() {
        String id = Global.getRegisterRes().getId();
        Global.setProgressDialog(ProgressDialog.show(getContext(), "", getString(R.string.msg_data_loading)));
        ServiceAPI.newInstance1().getAppointmentList(id, new ResponseCallback<AppointmentListResponse>() {
            @Override
            public void onSuccess(AppointmentListResponse data) {
                Global.dismissProgressDialog();
                // The screen was left before the answer came: its views are gone.
                if (getView() == null) return;
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    // The decision below depends on the count after this call. With zero records
                    // the panel is shown with the no-record image and text; with, say, three
                    // records it is hidden and the list shows.
                    adapter.setData(data.getAppointmentList());
                    if (adapter.getItemCount() == 0) {
                        loEmtry.setVisibility(View.VISIBLE);
                        ivEmtry.setImageResource(R.mipmap.pic_no_record);
                        tvEmtry.setText("暂无预约记录");
                    }else{
                        loEmtry.setVisibility(View.GONE);
                    }
                } else {
                    // A non-success status leaves the list and the panel as they were and shows
                    // the server's message.
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // The dialog is closed on failure as well, so it never stays on screen after a
                // failed request.
                Global.dismissProgressDialog();
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }

    private void eventHandler() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        };

        ivFragTitleBack.setOnClickListener(clickListener);
        // The back icon and the back text share one listener that hands the press to the activity.
        txtFragBack.setOnClickListener(clickListener);
    }

    private void initView() {
        txtFragTitle.setText("预约");
        rvAppointment.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterUserAppointmentList(getActivity());
        rvAppointment.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Wired by the generated binder with a debounced listener, not in eventHandler.
     */
    @OnClick(R.id.bt_set_appoint_time)
    void onBtSetAppointTimeClick() {
        // Goes through the activity's static instance, which must be set when the button is
        // tapped.
        UserAppointmentActivity.instance.loadFragment(new FragSetAppointmentTime(), true);
    }
}
