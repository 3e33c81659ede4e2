package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One user's appointment with the expert, read by Gson. All values are Strings.
 */
public class AppointmentBean {

    @SerializedName("vebebeUserId")
    String vebebeUserId;

    @SerializedName("userName")
    String userName;

    @SerializedName("portraitPath")
    String portraitPath;

    /**
     * JSON text of one AppointmentTimeBean, e.g. {"date":"2024-05-01","time":"09:15-10:15"};
     * callers parse it themselves.
     */
    @SerializedName("appointmentTimes")
    String appointmentTimes;

    /**
     * "1" booked, "2" consulting, anything else ended.
     */
    @SerializedName("status")
    String status;

    public String getVebebeUserId() {
        return vebebeUserId;
    }

    public void setVebebeUserId(String vebebeUserId) {
        this.vebebeUserId = vebebeUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortraitPath() {
        return portraitPath;
    }

    public void setPortraitPath(String portraitPath) {
        this.portraitPath = portraitPath;
    }

    public String getAppointmentTimes() {
        return appointmentTimes;
    }

    public void setAppointmentTimes(String appointmentTimes) {
        this.appointmentTimes = appointmentTimes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
