/*
 * Parses the help and feedback response: status and msg from BaseResponse plus the
 * popular-questions array, each element read as a QuestionBean.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.QuestionBean;

import java.util.ArrayList;

/**
 * 帮助与反馈(热门问题列表)
 *
 */
public class ExpertHelpFeedbackResponse extends BaseResponse {
    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("questions")
    ArrayList<QuestionBean> questions;

    public ArrayList<QuestionBean> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<QuestionBean> questions) {
        this.questions = questions;
    }
}
