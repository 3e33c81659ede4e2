package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One question of a questionnaire. All values are Strings.
 */
public class QuestionBean2 {

    @SerializedName("questionNumber")
    String questionNumber;

    @SerializedName("questionTitle")
    String questionTitle;

    /**
     * Digits: 1 text single choice, 2 text multiple choice, 3 image single choice,
     * 4 text fill-in, 5 number fill-in, 6 title only.
     */
    @SerializedName("questionType")
    String questionType;

    /**
     * JSON object text such as {"A":"...","B":"..."}; callers parse it.
     */
    @SerializedName("optionContent")
    String optionContent;

    /**
     * The chosen option contents, joined by ";" for multiple choice, or the filled text.
     */
    @SerializedName("answer")
    String answer;

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
