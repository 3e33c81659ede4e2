/*
 * Gson-mapped response whose result object is parsed into a single QuestionBean.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.QuestionBean;

/**
 * 每日问题详情
 *
 */
public class ProblemDetailResponse extends BaseResponse {
    /**
     * The field is named question but is filled from the result key; it is null if that key is
     * missing.
     */
    @SerializedName("result")
    QuestionBean question;

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }
}
