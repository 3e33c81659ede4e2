package com.jallara.frou.expert.model.bean;

/**
 * One option of a choice question, built locally: name is the option key (A, B, ...),
 * content its text.
 */
public class SelectItemBean {

    String name;

    String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
