/*
 * Holds one help-centre question (id, title and content) as Gson reads it from the questions list
 * and writes it back when the list is cached as JSON; a missing key leaves its field null.
 */
package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Help-centre question, read by Gson and cached as JSON.
 */
public class QuestionBean {

    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("content")
    String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
