/*
 * Gson-mapped response holding one ExpertCourseInfo parsed from the expertCourseInfo key, with no
 * list or paging.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.ExpertCourseInfo;

/**
 * 专家课程播放详情
 *
 */
public class PlayCourseResponse extends BaseResponse {
    /**
     * Null when the key is absent.
     */
    @SerializedName("expertCourseInfo")
    ExpertCourseInfo expertCourseInfo;//专家课程播放详情

    public ExpertCourseInfo getExpertCourseInfo() {
        return expertCourseInfo;
    }

    public void setExpertCourseInfo(ExpertCourseInfo expertCourseInfo) {
        this.expertCourseInfo = expertCourseInfo;
    }
}
