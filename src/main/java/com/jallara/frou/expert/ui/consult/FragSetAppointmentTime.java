/*
 * Shows the registered user's appointment time slots, loaded from the server, and lets the user
 * delete a slot or open the screen that adds one. onViewCreated binds the views, sets up the list
 * and its delete dialog, wires the back and add buttons, and then fetches the list. The adapter is
 * the state that the network callbacks update. A delete sends the chosen slot as a one-element
 * JSON array. Only when the server reports success does it fetch the whole list again; the row is
 * not removed locally. Each request shows a progress dialog held by Global, which is dismissed on
 * both success and failure.
 */
package com.jallara.frou.expert.ui.consult;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.AppointmentTimeBean;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.AppointmentTimeListResponse;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class FragSetAppointmentTime extends Fragment {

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
    @Bind(R.id.tv_add_appointment_time)
    TextView tvAddAppointmentTime;
    @Bind(R.id.iv_add_appointment_time)
    ImageView ivAddAppointmentTime;
    @Bind(R.id.rv_appointment_time_list)
    RecyclerView rvAppointmentTimeList;

    /**
     * Created in initView; the fetch callbacks write into it, so it must exist before
     * getAppointmentTimeList runs.
     */
    private AdapterSetAppointmentTimeList adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout_* attributes on the layout's root element are not applied
        // against container; the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_frag_set_appointment_time, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initView and eventHandler, which use the bound fields.
        ButterKnife.bind(this,view);
        initView();
        eventHandler();
        // Runs last because its callback calls adapter.setData on the adapter that initView
        // creates.
        getAppointmentTimeList();

    }

    private void getAppointmentTimeList() {
        String id = Global.getRegisterRes().getId();
        // The dialog is stored in Global so that either callback can close it through
        // Global.dismissProgressDialog.
        Global.setProgressDialog(ProgressDialog.show(getContext(),"",getString(R.string.msg_data_loading)));
        ServiceAPI.newInstance1().getAppointmentTimeList(id, new ResponseCallback<AppointmentTimeListResponse>() {
            @Override
            public void onSuccess(AppointmentTimeListResponse data) {
                Global.dismissProgressDialog();
                // On a non-success status the list keeps its current rows and only the server's
                // message is shown.
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {

                    // The appointments arrive as a JSON string, not a parsed list. When it is null
                    // or empty there are no slots (say the last one was deleted): the list is
                    // emptied.
                    if (!TextUtils.isEmpty(data.getAppointments())) {
                        Gson gson = new Gson();
                        // The TypeToken carries the generic element type, which erasure would
                        // otherwise lose, so Gson builds AppointmentTimeBean objects and not
                        // generic maps.
                        ArrayList<AppointmentTimeBean> appointmentTimelist = gson.fromJson(data.getAppointments(), new TypeToken<ArrayList<AppointmentTimeBean>>() {
                        }.getType());
                        adapter.setData(appointmentTimelist);
                    } else {
                        adapter.setData(new ArrayList<AppointmentTimeBean>());
                    }

                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                Global.dismissProgressDialog();
                // On failure the list is left unchanged and the error text is shown as a toast.
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }

    private void eventHandler() {
        // One listener serves both the back icon and the back text, and hands the press to the
        // activity.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        };
        ivFragTitleBack.setOnClickListener(clickListener);
        txtFragBack.setOnClickListener(clickListener);

        ivAddAppointmentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the activity's static instance, so that activity must be alive when
                // the add icon is tapped.
                UserAppointmentActivity.instance.loadFragment(new FragAddAppointmentTime(),true);
            }
        });

    }

    private void initView() {
        txtFragTitle.setText("预约");
        rvAppointmentTimeList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterSetAppointmentTimeList(getActivity());
        rvAppointmentTimeList.setAdapter(adapter);

        // The adapter passes the bean of the row being deleted; the confirmation is a one-item
        // list dialog.
        adapter.setRemoveListener(new AdapterSetAppointmentTimeList.RemoveListener() {
            @Override
            public void onDelete(final AppointmentTimeBean bean) {
                String[] items = {"删除"};
                AlertDialog.Builder build = new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme);
                build.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The dialog has a single item, so any click, whatever the index i,
                        // triggers the delete for the registered user.
                        deleteAppointmentTime(Global.getRegisterRes().getId(),bean);
                    }
                }).show();
            }
        });
    }

    private void deleteAppointmentTime(String id, AppointmentTimeBean bean) {
        // The server takes a JSON array even for a single slot; one bean serialises as a
        // one-element array such as [{...}].
        List<AppointmentTimeBean> list = new ArrayList<>();
        list.add(bean);

        Gson gson = new Gson();
        String jsonString = gson.toJson(list);

        Global.setProgressDialog(ProgressDialog.show(getContext(),"",getString(R.string.msg_data_submitting)));
        ServiceAPI.newInstance1().deleteAppointmentTime(id, jsonString, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                Global.dismissProgressDialog();
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    // The list is refetched rather than edited in place. If the deleted slot was
                    // the last one, the empty-appointments branch clears the list.
                    getAppointmentTimeList();
                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                Global.dismissProgressDialog();
                new CustomToast().ToastShow(getContext(), error);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the view is created and bound again.
        ButterKnife.unbind(this);
    }
}
