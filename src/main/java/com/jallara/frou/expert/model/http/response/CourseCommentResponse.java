/*
 * Gson-mapped page of course comments: the server's current and total page numbers arrive as
 * strings, next to the comment list for that page.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.CourseCommentBean;

import java.util.ArrayList;

/**
 * 专家课程评论(分页)
 *
 */
public class CourseCommentResponse extends BaseResponse {
    /**
     * The page counters are strings, so callers parse them before any arithmetic; a missing key
     * leaves them null rather than zero.
     */
    @SerializedName("now_page")
    String now_page;
    @SerializedName("total_page")
    String total_page;

    /**
     * Null when the key is missing from the JSON.
     */
    @SerializedName("courseCommentDtoList")
    ArrayList<CourseCommentBean> courseCommentDtoList;

    public String getNow_page() {
        return now_page;
    }

    public void setNow_page(String now_page) {
        this.now_page = now_page;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public ArrayList<CourseCommentBean> getCourseCommentDtoList() {
        return courseCommentDtoList;
    }

    public void setCourseCommentDtoList(ArrayList<CourseCommentBean> courseCommentDtoList) {
        this.courseCommentDtoList = courseCommentDtoList;
    }
}
