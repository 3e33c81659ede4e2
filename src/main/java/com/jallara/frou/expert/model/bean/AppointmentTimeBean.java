package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One bookable time slot. Built locally and also parsed from JSON text; Gson writes it
 * back as the appointmentTime request field, so only date and time are kept.
 */
public class AppointmentTimeBean {

    /**
     * yyyy-MM-dd
     */
    @SerializedName("date")
    String date;

    /**
     * HH:mm-HH:mm
     */
    @SerializedName("time")
    String time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
