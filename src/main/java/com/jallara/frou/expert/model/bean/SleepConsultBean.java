package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

/**
 * Consultation summary for one user and expert pair, storable with LitePal. The unread count and
 * edit time are text.
 */
public class SleepConsultBean extends DataSupport {

    @SerializedName("vebebeUserId")
    String vebebeUserId;

    @SerializedName("expertId")
    String expertId;

    @SerializedName("portraitPath")
    String portraitPath;

    @SerializedName("userName")
    String userName;

    @SerializedName("replyContent")
    String replyContent;

    /**
     * Unread count is stored as text; parse it before comparing with zero.
     */
    @SerializedName("expertUnReadCount")
    String expertUnReadCount;

    @SerializedName("editTime")
    String editTime;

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

    public String getPortraitPath() {
        return portraitPath;
    }

    public void setPortraitPath(String portraitPath) {
        this.portraitPath = portraitPath;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getExpertUnReadCount() {
        return expertUnReadCount;
    }

    public void setExpertUnReadCount(String expertUnReadCount) {
        this.expertUnReadCount = expertUnReadCount;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    /**
     * Two beans are equal when expertId and vebebeUserId both match; all other fields are ignored.
     * The method casts without a type check, so o must be a SleepConsultBean and both ids on this
     * object must be non-null. hashCode is built from the same two ids.
     */
    @Override
    public boolean equals(Object o) {
        SleepConsultBean bean = ((SleepConsultBean)o);
        if (expertId.equals(bean.expertId) && vebebeUserId.equals(bean.vebebeUserId)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        return 31 * expertId.hashCode() + vebebeUserId.hashCode();
    }
}
