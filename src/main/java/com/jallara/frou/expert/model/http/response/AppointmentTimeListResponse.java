/*
 * Gson-mapped response whose appointments arrive as one raw string, which is not parsed here.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * 某一个专家的预约时间
 *
 */
public class AppointmentTimeListResponse extends BaseResponse {
    /**
     * Null when the key is missing from the JSON.
     */
    @SerializedName("appointments")
    String appointments;

    public String getAppointments() {
        return appointments;
    }

    public void setAppointments(String appointments) {
        this.appointments = appointments;
    }
}
