/*
 * Gson-mapped response holding one appointment list, read through its getter after parsing.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.AppointmentBean;

import java.util.ArrayList;

/**
 * 普通用户预约专家的列表
 *
 */
public class AppointmentListResponse extends BaseResponse {
    /**
     * The server sends this under appointDtoList; when the key is missing, Gson leaves the list
     * null.
     */
    @SerializedName("appointDtoList")
    ArrayList<AppointmentBean> appointmentList;

    public ArrayList<AppointmentBean> getAppointmentList() {
        return appointmentList;
    }

    public void setAppointmentList(ArrayList<AppointmentBean> appointmentList) {
        this.appointmentList = appointmentList;
    }
}
