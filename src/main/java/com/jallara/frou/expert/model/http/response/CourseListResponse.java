/*
 * Gson-mapped page of expert courses that also carries banner images for the list head and a paid
 * flag. Its page counters are ints, unlike the string counters of the other paged responses here.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.BannerModel;
import com.jallara.frou.expert.model.bean.ExpertCourseBean;

import java.util.ArrayList;

/**
 * 专家课程列表
 *
 */
public class CourseListResponse extends BaseResponse {

    /**
     * The JSON key now_page fills the field new_page, so its accessors are getNew_page and
     * setNew_page; a missing key leaves 0.
     */
    @SerializedName("now_page")
    int new_page;
    @SerializedName("total_page")
    int total_page;
    /**
     * Course entries for this page; null when the key is missing.
     */
    @SerializedName("expertCourseDtoList")
    ArrayList<ExpertCourseBean> expertCourseDtoList;
    /**
     * This is an int flag, and Gson leaves it 0 when the key is absent, which reads the same as an
     * explicit 0.
     */
    @SerializedName("isPayLever")
    int isPayLever;//用户是否已经付费
    @SerializedName("headCourseImage")
    ArrayList<BannerModel> headCourseImage;//课程头部图片


    public int getNew_page() {
        return new_page;
    }

    public ArrayList<BannerModel> getHeadCourseImage() {
        return headCourseImage;
    }

    public void setHeadCourseImage(ArrayList<BannerModel> headCourseImage) {
        this.headCourseImage = headCourseImage;
    }

    public void setNew_page(int new_page) {
        this.new_page = new_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public ArrayList<ExpertCourseBean> getExpertCourseDtoList() {
        return expertCourseDtoList;
    }

    public void setExpertCourseDtoList(ArrayList<ExpertCourseBean> expertCourseDtoList) {
        this.expertCourseDtoList = expertCourseDtoList;
    }

    public int getIsPayLever() {
        return isPayLever;
    }

    public void setIsPayLever(int isPayLever) {
        this.isPayLever = isPayLever;
    }
}
