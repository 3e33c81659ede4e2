/*
 * Gson-mapped user comment on an expert, holding text, grade, attachment path, status and creation
 * time plus a display name and portrait path. It is keyed by id and linked through vebebeUserId
 * and expertId, and every field is a String with a plain getter and setter.
 */
package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

public class UserEvaluateBean {

    @SerializedName("id")
    String id;

    @SerializedName("vebebeUserId")
    String vebebeUserId;

    @SerializedName("expertId")
    String expertId;

    @SerializedName("commentContent")
    String commentContent;

    /**
     * Uses the same attachmentPath key as MsgBean; here the value is stored as received, with no
     * lookup.
     */
    @SerializedName("attachmentPath")
    String attachmentPath;

    /**
     * Raw timestamp string; no parsing happens here.
     */
    @SerializedName("createTime")
    String createTime;

    /**
     * Uninterpreted status text.
     */
    @SerializedName("status")
    String status;

    /**
     * Grade is text, so parse it before averaging or comparing; compared as text, "10" comes
     * before "4".
     */
    @SerializedName("grade")
    String grade;

    @SerializedName("portraitPath")
    String portraitPath;

    @SerializedName("userName")
    String userName;

    /**
     * Returns null when the payload lacked the key, since Gson leaves absent fields unset.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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
}
