/*
 * Holds one course comment as Gson reads it from JSON: the commenting expert's name, portrait
 * image path, comment text and creation time. Each field maps to the key in its SerializedName,
 * and a key missing from the JSON leaves that field null, since no defaults are set.
 */
package com.jallara.frou.expert.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One comment on a course, read by Gson. All values are Strings.
 */
public class CourseCommentBean {

    @SerializedName("expertName")
    String expertName;

    @SerializedName("portraitImagePath")
    String portraitImagePath;

    @SerializedName("commentContent")
    String commentContent;

    /**
     * Kept as the server's text.
     */
    @SerializedName("createTime")
    String createTime;

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getPortraitImagePath() {
        return portraitImagePath;
    }

    public void setPortraitImagePath(String portraitImagePath) {
        this.portraitImagePath = portraitImagePath;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Returns the text unparsed, so any date formatting or sorting by time is up to the caller.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
