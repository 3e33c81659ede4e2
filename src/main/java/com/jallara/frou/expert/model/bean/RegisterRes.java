package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Login or registration result, read by Gson from the "result" key and cached as JSON
 * under LOGINRESINFO.
 */
public class RegisterRes {

    /**
     * The expert id, sent as expertId in every later request.
     */
    @SerializedName("id")
    String id;

    /**
     * The account, i.e. the phone number used to log in.
     */
    @SerializedName("expertAccount")
    String expertAccount;

    /**
     * Unlike the String lever of the other beans this one is an int. MainActivity opens the
     * consult tab for 0 and the course tab for any other value.
     */
    @SerializedName("lever")
    int lever;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpertAccount() {
        return expertAccount;
    }

    public void setExpertAccount(String expertAccount) {
        this.expertAccount = expertAccount;
    }

    public int getLever() {
        return lever;
    }

    public void setLever(int lever) {
        this.lever = lever;
    }
}
