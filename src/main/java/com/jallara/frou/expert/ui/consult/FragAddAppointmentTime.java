/*
 * Lets the expert pick one date and start time and submits them as a one-hour appointment slot.
 * The date and time rows open picker dialogs that write the choice back as yyyy-MM-dd and HH:mm
 * text, and both start at the current moment. The confirm button reads those texts back, builds
 * the slot and posts it as a JSON list. On a success status the screen goes back; otherwise it
 * shows the returned message.
 */
package com.jallara.frou.expert.ui.consult;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.AppointmentTimeBean;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 新增预约时间
 */
public class FragAddAppointmentTime extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onViewCreated and nulled in onDestroyView; the fields are
     * valid only between those two calls.
     */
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
    @Bind(R.id.lo_appoint_date)
    LinearLayout loAppointDate;
    @Bind(R.id.tv_appoint_date)
    TextView tvAppointDate;
    @Bind(R.id.lo_appoint_time)
    LinearLayout loAppointTime;
    @Bind(R.id.tv_appoint_time)
    TextView tvAppointTime;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the root's layout_* attributes are not applied; the fragment manager
        // adds the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_frag_add_appointment_time, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because initView and eventHandler use the bound fields and
        // would hit null otherwise.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
    }

    private void eventHandler() {

        View.OnClickListener backListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Both back controls act like the system Back key, popping this fragment when it
                // was loaded onto the back stack.
                getActivity().onBackPressed();
            }
        };
        ivFragTitleBack.setOnClickListener(backListener);
        txtFragBack.setOnClickListener(backListener);

        loAppointDate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        // monthOfYear is zero-based like Calendar.MONTH, so it goes into set
                        // unchanged; the MM pattern prints it one-based.
                        cal.set(year, monthOfYear, dayOfMonth);
                        tvAppointDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
                    }
                }, mYear, mMonth, mDay);
                dpd.show();
            }
        });

        loAppointTime.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                // The trailing true puts the dialog in 24-hour mode, matching the HH pattern.
                TimePickerDialog tpd = new TimePickerDialog(getActivity(),R.style.MyDatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        // Only hour and minute are printed, so the day carried by this Date does
                        // not matter.
                        Date date = new Date();
                        date.setHours(hourOfDay);
                        date.setMinutes(minute);
                        tvAppointTime.setText(timeFormat.format(date));
                    }
                }, hour, minute, true);
                tpd.show();
            }
        });
    }

    private void initView() {
        txtFragTitle.setText("新增预约时间");
        // Defaults to the current date and time, so confirm works without opening either picker.
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String dateStr = dateFormat.format(now);
        String timeStr = timeFormat.format(now);
        tvAppointDate.setText(dateStr);
        tvAppointTime.setText(timeStr);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.bt_confirm)
    void onBtConfirmClick() {
        addAppointmentTime();
    }

    private void addAppointmentTime() {
        String expertId = Global.getRegisterRes().getId();
        AppointmentTimeBean bean = new AppointmentTimeBean();
        bean.setDate(tvAppointDate.getText().toString());
        String timeStr = tvAppointTime.getText().toString();
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String endTimeStr = null;
        try {
            // The text parses as that clock time on the formatter's base day. Adding 1000*60*60 ms
            // (one hour) and reformatting gives the end time: 09:30 gives 10:30, and 23:30 gives
            // 00:30.
            Date date = timeFormat.parse(timeStr);
            Date endDate = new Date(date.getTime() + (1000 * 60 * 60));
            endTimeStr = timeFormat.format(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached when the time text fails to parse; the method returns without sending anything
        // or showing a dialog.
        if(endTimeStr == null){
            return;
        }
        // The slot is sent as a single string such as 09:30-10:30.
        String text = timeStr + "-" + endTimeStr;
        bean.setTime(text);
        ArrayList<AppointmentTimeBean> list = new ArrayList<>();
        list.add(bean);
        // The list, holding just this slot, is serialized to a JSON array string for the request.
        String appointmentTime = new Gson().toJson(list);

        // The dialog is kept in Global so that either callback can dismiss it.
        Global.setProgressDialog(ProgressDialog.show(getContext(), "", getString(R.string.msg_data_submitting)));
        ServiceAPI.newInstance1()
                .addAppointmentTime(expertId, appointmentTime, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        Global.dismissProgressDialog();
                        // The screen was left before the answer came: nothing to go back from.
                        if (getActivity() == null) return;
                        if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                            // A success status returns to the previous screen. Any other status
                            // leaves the entered values in place and shows the returned message.
                            getActivity().onBackPressed();
                        } else {
                            new CustomToast().ToastShow(getContext(), data.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure the dialog is dismissed and the error text shown; the entered
                        // values stay for another try.
                        Global.dismissProgressDialog();
                        new CustomToast().ToastShow(getContext(),error);
                    }
                });
    }
}
