package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope shared by every response: a status code (200 means success) and a message that is
 * shown to the user on failure.
 */
public class BaseResponse {

    @SerializedName("status")
    int status;

    @SerializedName("msg")
    String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
