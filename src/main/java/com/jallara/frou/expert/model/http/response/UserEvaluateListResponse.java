/*
 * Parses one page of user evaluations of the expert: the inherited status and msg, the good,
 * normal and bad counts, and that page's evaluations as UserEvaluateBean items. The counts are
 * Strings, so a caller that needs numbers must parse them and handle null.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.UserEvaluateBean;

import java.util.ArrayList;

/**
 * 用户对专家的评价列表(分页)
 *
 */
public class UserEvaluateListResponse extends BaseResponse {

    /**
     * Counts of good, normal and bad evaluations, kept as the text sent.
     */
    @SerializedName("good")
    String good;
    @SerializedName("normal")
    String normal;
    @SerializedName("bad")
    String bad;

    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("userEvaluateDtoList")
    ArrayList<UserEvaluateBean> userEvaluateDtoList;

    /**
     * Returns the raw text, possibly null; check for null before Integer.parseInt.
     */
    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getBad() {
        return bad;
    }

    public void setBad(String bad) {
        this.bad = bad;
    }

    /**
     * Holds only the evaluations of the requested page; the three counts are read from their own
     * keys, not counted from this list.
     */
    public ArrayList<UserEvaluateBean> getUserEvaluateDtoList() {
        return userEvaluateDtoList;
    }

    public void setUserEvaluateDtoList(ArrayList<UserEvaluateBean> userEvaluateDtoList) {
        this.userEvaluateDtoList = userEvaluateDtoList;
    }
}
