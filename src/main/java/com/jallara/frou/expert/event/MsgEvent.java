/*
 * Gson-mapped event that carries one message, an unread count and an integer type, tagged with the
 * vebebeUserId and expertId it concerns.
 */
package com.jallara.frou.expert.event;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.MsgBean;

public class MsgEvent {

    @SerializedName("vebebeUserId")
    String vebebeUserId;

    @SerializedName("expertId")
    String expertId;

    /**
     * Kept as a string, so callers must parse it before doing arithmetic; a missing key leaves it
     * null.
     */
    @SerializedName("unReadCount")
    String unReadCount;

    @SerializedName("message")
    MsgBean message;

    /**
     * Primitive int, so a payload without a type key yields 0, not null.
     */
    @SerializedName("type")
    int type;

    public String getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }

    public MsgBean getMessage() {
        return message;
    }

    public void setMessage(MsgBean message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }



    public String getVebebeUserId() {
        return vebebeUserId;
    }

    public void setVebebeUserId(String vebebeUserId) {
        this.vebebeUserId = vebebeUserId;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }
}
