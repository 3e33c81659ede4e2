package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Header image of the course list, in the same order as the course list itself.
 */
public class BannerModel {

    /**
     * Image URL shown in the banner.
     */
    @SerializedName("courseImagePath")
    String courseImagePath;

    public String getCourseImagePath() {
        return courseImagePath;
    }

    public void setCourseImagePath(String courseImagePath) {
        this.courseImagePath = courseImagePath;
    }
}
