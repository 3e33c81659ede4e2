/*
 * Gson-mapped expert profile holding personal details, work unit and department, an audit status,
 * and the paths of three files, each given both as a full path and as a thumbnail path. Every
 * field is a String with a plain getter and setter, and nothing here derives a thumbnail from a
 * full path or checks one against the other.
 */
package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

public class MyIndexInfo {

    @SerializedName("expertId")
    String expertId;

    @SerializedName("expertName")
    String expertName;

    @SerializedName("lever")
    String lever;//专家 头衔

    @SerializedName("portraitImagePath")
    String portraitImagePath;//专家头像  地址

    /**
     * Uses the "gender" key, whereas ExpertInfo reads "gander", so one payload shape fills only
     * one of the two fields.
     */
    @SerializedName("gender")
    String gender;//    性别
    /**
     * Stored as received, with no formatting or checks.
     */
    @SerializedName("cellPhone")
    String cellPhone;//    电话

    @SerializedName("introduction")
    String introduction;//专家  简介

    /**
     * Birthday stays a raw string; no date format is assumed or checked.
     */
    @SerializedName("birthday")
    String birthday;

    @SerializedName("workUnit")
    String workUnit;

    @SerializedName("department")
    String department;

    /**
     * An uninterpreted status string; callers decide what each value means by comparing text.
     */
    @SerializedName("auditStatus")
    String auditStatus;

    /**
     * certPath, idCardFrontPath and idCardOppositePath each have a Thumb twin read from its own
     * key, so if the server sends only one path of a pair, the other stays null.
     */
    @SerializedName("certPath")
    String certPath;

    @SerializedName("idCardFrontPath")
    String idCardFrontPath;

    @SerializedName("idCardOppositePath")
    String idCardOppositePath;

    /**
     * Thumbnail paths are not computed here; for example, a missing certPathThumb stays null even
     * when certPath is set.
     */
    @SerializedName("certPathThumb")
    String certPathThumb;

    @SerializedName("idCardFrontPathThumb")
    String idCardFrontPathThumb;

    @SerializedName("idCardOppositePathThumb")
    String idCardOppositePathThumb;

    /**
     * Fields are package-private, so code in this package can bypass these accessors.
     */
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

    public String getPortraitImagePath() {
        return portraitImagePath;
    }

    public void setPortraitImagePath(String portraitImagePath) {
        this.portraitImagePath = portraitImagePath;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * Returns null when the payload omitted auditStatus.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCertPath() {
        return certPath;
    }

    public void setCertPath(String certPath) {
        this.certPath = certPath;
    }

    public String getIdCardFrontPath() {
        return idCardFrontPath;
    }

    public void setIdCardFrontPath(String idCardFrontPath) {
        this.idCardFrontPath = idCardFrontPath;
    }

    public String getIdCardOppositePath() {
        return idCardOppositePath;
    }

    public void setIdCardOppositePath(String idCardOppositePath) {
        this.idCardOppositePath = idCardOppositePath;
    }

    public String getCertPathThumb() {
        return certPathThumb;
    }

    public void setCertPathThumb(String certPathThumb) {
        this.certPathThumb = certPathThumb;
    }

    public String getIdCardFrontPathThumb() {
        return idCardFrontPathThumb;
    }

    public void setIdCardFrontPathThumb(String idCardFrontPathThumb) {
        this.idCardFrontPathThumb = idCardFrontPathThumb;
    }

    public String getIdCardOppositePathThumb() {
        return idCardOppositePathThumb;
    }

    /**
     * Replaces only the thumbnail path; idCardOppositePath is left unchanged.
     */
    public void setIdCardOppositePathThumb(String idCardOppositePathThumb) {
        this.idCardOppositePathThumb = idCardOppositePathThumb;
    }
}
