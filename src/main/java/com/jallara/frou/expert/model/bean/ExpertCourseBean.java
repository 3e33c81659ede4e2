/*
 * Carries one entry of the course list as Gson reads it: id, name, introduction, cover image path
 * and lever. Gson matches each field by the key in its SerializedName, so renaming a Java field is
 * harmless but changing an annotation breaks parsing. Keys absent from the JSON leave null.
 */
package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Course entry of the course list, read by Gson. All values are Strings.
 */
public class ExpertCourseBean {

    @SerializedName("id")
    String id;

    @SerializedName("courseName")
    String courseName;

    @SerializedName("courseIntroduction")
    String courseIntroduction;

    /**
     * Uses the same JSON key as BannerModel's image path.
     */
    @SerializedName("courseImagePath")
    String courseImagePath;

    /**
     * Kept as text; the course list compares it with "0".
     */
    @SerializedName("courseLever")
    String courseLever;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseIntroduction() {
        return courseIntroduction;
    }

    public void setCourseIntroduction(String courseIntroduction) {
        this.courseIntroduction = courseIntroduction;
    }

    public String getCourseImagePath() {
        return courseImagePath;
    }

    public void setCourseImagePath(String courseImagePath) {
        this.courseImagePath = courseImagePath;
    }

    /**
     * May return null when the key is absent, so write "0".equals(getCourseLever()) rather than
     * calling equals on the result.
     */
    public String getCourseLever() {
        return courseLever;
    }

    public void setCourseLever(String courseLever) {
        this.courseLever = courseLever;
    }
}
