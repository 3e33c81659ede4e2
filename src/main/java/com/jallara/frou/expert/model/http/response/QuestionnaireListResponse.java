/*
 * Gson-mapped page of questionnaires: the current and total page numbers as strings, plus the
 * questionnaire entries of that page.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.QuestionnaireBean;

import java.util.ArrayList;

/**
 * 问卷列表(分页)
 *
 */
public class QuestionnaireListResponse extends BaseResponse {

    /**
     * These are strings, not ints, so callers parse them before any arithmetic; missing keys leave
     * them null.
     */
    @SerializedName("now_page")
    String now_page;
    @SerializedName("total_page")
    String total_page;
    /**
     * The same QuestionnaireBean type also serves as the single entry in the questionnaire detail
     * response.
     */
    @SerializedName("questionnaireDtoList")
    ArrayList<QuestionnaireBean> questionnaireDtoList;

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

    public ArrayList<QuestionnaireBean> getQuestionnaireDtoList() {
        return questionnaireDtoList;
    }

    public void setQuestionnaireDtoList(ArrayList<QuestionnaireBean> questionnaireDtoList) {
        this.questionnaireDtoList = questionnaireDtoList;
    }
}
