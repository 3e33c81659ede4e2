/*
 * Holds one questionnaire as Gson reads it, for both list entries and the detail view. The summary
 * fields (title, introduction, test count, image path) are read the same way in both cases; the
 * detail also fills questionList with QuestionBean2 items, each carrying its own type, options and
 * answer. Every field keeps the JSON key from its SerializedName.
 */
package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Questionnaire, read by Gson for both the list and the detail (with its questions).
 */
public class QuestionnaireBean {

    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("introduction")
    String introduction;

    /**
     * How many people took it, kept as text.
     */
    @SerializedName("testCount")
    String testCount;

    @SerializedName("imagePath")
    String imagePath;

    /**
     * Read like the rest and left null when the response has no such key.
     */
    @SerializedName("answerPaperId")
    String answerPaperId;

    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("questionList")
    ArrayList<QuestionBean2> questionList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTestCount() {
        return testCount;
    }

    public void setTestCount(String testCount) {
        this.testCount = testCount;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getAnswerPaperId() {
        return answerPaperId;
    }

    public void setAnswerPaperId(String answerPaperId) {
        this.answerPaperId = answerPaperId;
    }

    /**
     * Returns the list Gson built, not a copy, so setting an answer on one of its questions
     * changes this bean's data.
     */
    public ArrayList<QuestionBean2> getQuestionList() {
        return questionList;
    }

    /**
     * Replaces the whole list; passing null makes getQuestionList return null again.
     */
    public void setQuestionList(ArrayList<QuestionBean2> questionList) {
        this.questionList = questionList;
    }
}
