/*
 * Gson-mapped profile of one expert together with a set of counters: each activity area has a
 * TotalCount key, and most also have a matching TipCount key. Every field, counters included, is a
 * String with a plain getter and setter, so nothing here parses, sums or validates values.
 */
package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

public class ExpertInfo {

    /**
     * id and expertId are separate keys; this class never relates one to the other.
     */
    @SerializedName("id")
    String id;

    @SerializedName("expertId")
    String expertId;

    @SerializedName("expertName")
    String expertName;

    /**
     * The key is spelled "lever" in the JSON, and the field is filled only while the annotation
     * keeps that key.
     */
    @SerializedName("lever")
    String lever;

    @SerializedName("editTime")
    String editTime;

    /**
     * Distinct from appointmentTotalCount; each is filled independently from its own key.
     */
    @SerializedName("appointments")
    String appointments;

    /**
     * A string, so any amount must be parsed by the caller; it is null if the key is absent.
     */
    @SerializedName("pay")
    String pay;

    @SerializedName("status")
    String status;

    /**
     * Appointment, audit, comment, consult and beAudit each pair a total with a tip count, while
     * patientManager has only a total. For example, a payload with appointmentTotalCount "12" and
     * appointmentTipCount "3" leaves both fields as those strings, so code that needs a number
     * must call Integer.parseInt and handle null or non-numeric text.
     */
    @SerializedName("appointmentTotalCount")
    String appointmentTotalCount;

    @SerializedName("auditTotalCount")
    String auditTotalCount;

    @SerializedName("appointmentTipCount")
    String appointmentTipCount;

    @SerializedName("auditTipCount")
    String auditTipCount;

    @SerializedName("commentTotalCount")
    String commentTotalCount;

    @SerializedName("commentTipCount")
    String commentTipCount;

    /**
     * Declared between the beAudit pair and consultTipCount, but Gson matches fields by key, so
     * declaration order does not matter.
     */
    @SerializedName("consultTotalCount")
    String consultTotalCount;

    @SerializedName("beAuditTipCount")
    String beAuditTipCount;

    @SerializedName("beAuditTotalCount")
    String beAuditTotalCount;

    @SerializedName("consultTipCount")
    String consultTipCount;

    /**
     * The only counter with no tip counterpart.
     */
    @SerializedName("patientManagerTotalCount")
    String patientManagerTotalCount;

    @SerializedName("portraitImagePath")
    String portraitImagePath;

    /**
     * Stored exactly as received; no formatting or masking happens here.
     */
    @SerializedName("cellPhone")
    String cellPhone;

    @SerializedName("introduction")
    String introduction;//专家  简介

    /**
     * Filled only when the payload uses the "gander" key; MyIndexInfo reads "gender" instead.
     */
    @SerializedName("gander")
    String gander;

    /**
     * A string here, while MsgEvent keeps its type as an int.
     */
    @SerializedName("type")
    String type;

    /**
     * The accessors follow the field order only loosely; each just returns or replaces its field.
     */
    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getLever() {
        return lever;
    }

    public void setLever(String lever) {
        this.lever = lever;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getAppointments() {
        return appointments;
    }

    public void setAppointments(String appointments) {
        this.appointments = appointments;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the raw string, so a missing key gives null, not "0".
     */
    public String getAppointmentTotalCount() {
        return appointmentTotalCount;
    }

    public void setAppointmentTotalCount(String appointmentTotalCount) {
        this.appointmentTotalCount = appointmentTotalCount;
    }

    public String getAuditTotalCount() {
        return auditTotalCount;
    }

    public void setAuditTotalCount(String auditTotalCount) {
        this.auditTotalCount = auditTotalCount;
    }

    public String getAppointmentTipCount() {
        return appointmentTipCount;
    }

    public void setAppointmentTipCount(String appointmentTipCount) {
        this.appointmentTipCount = appointmentTipCount;
    }

    public String getAuditTipCount() {
        return auditTipCount;
    }

    public void setAuditTipCount(String auditTipCount) {
        this.auditTipCount = auditTipCount;
    }

    public String getCommentTotalCount() {
        return commentTotalCount;
    }

    public void setCommentTotalCount(String commentTotalCount) {
        this.commentTotalCount = commentTotalCount;
    }

    public String getCommentTipCount() {
        return commentTipCount;
    }

    public void setCommentTipCount(String commentTipCount) {
        this.commentTipCount = commentTipCount;
    }

    public String getConsultTotalCount() {
        return consultTotalCount;
    }

    public void setConsultTotalCount(String consultTotalCount) {
        this.consultTotalCount = consultTotalCount;
    }

    public String getBeAuditTipCount() {
        return beAuditTipCount;
    }

    public void setBeAuditTipCount(String beAuditTipCount) {
        this.beAuditTipCount = beAuditTipCount;
    }

    public String getBeAuditTotalCount() {
        return beAuditTotalCount;
    }

    public void setBeAuditTotalCount(String beAuditTotalCount) {
        this.beAuditTotalCount = beAuditTotalCount;
    }

    public String getConsultTipCount() {
        return consultTipCount;
    }

    public void setConsultTipCount(String consultTipCount) {
        this.consultTipCount = consultTipCount;
    }

    public String getPatientManagerTotalCount() {
        return patientManagerTotalCount;
    }

    public void setPatientManagerTotalCount(String patientManagerTotalCount) {
        this.patientManagerTotalCount = patientManagerTotalCount;
    }

    public String getPortraitImagePath() {
        return portraitImagePath;
    }

    public void setPortraitImagePath(String portraitImagePath) {
        this.portraitImagePath = portraitImagePath;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getGander() {
        return gander;
    }

    public void setGander(String gander) {
        this.gander = gander;
    }

    /**
     * The introduction key is shared with ExpertCourseInfo and MyIndexInfo.
     */
    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
