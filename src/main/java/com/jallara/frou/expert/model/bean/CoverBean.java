package com.jallara.frou.expert.model.bean;

/**
 * A cover picture to choose from, built locally: its title and drawable resource.
 */
public class CoverBean {

    String title;

    int imageRes;

    public CoverBean(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
