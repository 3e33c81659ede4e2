/*
 * Gson-mapped record for one course that also carries the name, title, portrait path and
 * introduction of its expert, so the course and its expert come from one JSON object. Every field
 * is a String with a plain getter and setter, and nothing here converts or checks values.
 */
package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

public class ExpertCourseInfo{

    /**
     * Each SerializedName key must match the server JSON exactly: renaming the Java field is
     * harmless, but changing the key stops the field from being filled.
     */
    @SerializedName("id")
    String id;

    @SerializedName("coursewarePath")
    String coursewarePath;//    课件

    /**
     * Links the course to an expert; the expert fields further down describe that same expert
     * inside the course record.
     */
    @SerializedName("expertId")
    String expertId;

    @SerializedName("courseIntroduction")
    String courseIntroduction;

    @SerializedName("courseName")
    String courseName;

    @SerializedName("courseVideoPath")
    String courseVideoPath;//    课程视频路径

    @SerializedName("courseImagePath")
    String courseImagePath;//    课程图片部分
    /**
     * Both times stay raw strings; no format is parsed or checked here.
     */
    @SerializedName("createTime")
    String createTime;
    @SerializedName("editTime")
    String editTime;
    /**
     * Status is an uninterpreted string; callers compare it as text.
     */
    @SerializedName("status")
    String status;

    @SerializedName("trainMethod")
    String trainMethod;

    /**
     * Held as text, so ordering by this value without parsing compares characters: "10" sorts
     * before "9".
     */
    @SerializedName("sort")
    String sort;

    /**
     * A count kept as a string; parse it before arithmetic, and expect null when the key is
     * missing.
     */
    @SerializedName("partakeNum")
    String partakeNum;

    @SerializedName("expertName")
    String expertName;//专家  姓名

    @SerializedName("lever")
    String lever;//专家 头衔

    @SerializedName("portraitImagePath")
    String portraitImagePath;//专家头像  地址

    @SerializedName("introduction")
    String introduction;//专家  简介

    /**
     * Fields are package-private, so other classes in this package can read them without these
     * accessors.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoursewarePath() {
        return coursewarePath;
    }

    public void setCoursewarePath(String coursewarePath) {
        this.coursewarePath = coursewarePath;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getCourseIntroduction() {
        return courseIntroduction;
    }

    public void setCourseIntroduction(String courseIntroduction) {
        this.courseIntroduction = courseIntroduction;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseVideoPath() {
        return courseVideoPath;
    }

    public void setCourseVideoPath(String courseVideoPath) {
        this.courseVideoPath = courseVideoPath;
    }

    public String getCourseImagePath() {
        return courseImagePath;
    }

    public void setCourseImagePath(String courseImagePath) {
        this.courseImagePath = courseImagePath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrainMethod() {
        return trainMethod;
    }

    public void setTrainMethod(String trainMethod) {
        this.trainMethod = trainMethod;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPartakeNum() {
        return partakeNum;
    }

    public void setPartakeNum(String partakeNum) {
        this.partakeNum = partakeNum;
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

    /**
     * Returns whatever path the server sent, which may be null; nothing is resolved against a base
     * address here.
     */
    public String getPortraitImagePath() {
        return portraitImagePath;
    }

    public void setPortraitImagePath(String portraitImagePath) {
        this.portraitImagePath = portraitImagePath;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
