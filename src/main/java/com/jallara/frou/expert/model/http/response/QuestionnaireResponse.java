/*
 * Gson-mapped questionnaire detail response holding one QuestionnaireBean.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.QuestionnaireBean;

/**
 * 专家问卷详情
 *
 */
public class QuestionnaireResponse extends BaseResponse {

    /**
     * The key questionnairePaperDtoList maps to one object, so Gson needs a JSON object under it,
     * not an array.
     */
    @SerializedName("questionnairePaperDtoList")
    QuestionnaireBean questionnairebean;

    public QuestionnaireBean getQuestionnairebean() {
        return questionnairebean;
    }

    public void setQuestionnairebean(QuestionnaireBean questionnairebean) {
        this.questionnairebean = questionnairebean;
    }
}
