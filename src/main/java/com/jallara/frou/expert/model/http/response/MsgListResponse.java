/*
 * Gson-mapped page of consultation messages that also carries profile data for both sides: the
 * user's id, name and portrait path, and the expert's id, portrait path, name and level, plus a
 * consult flag. Every scalar, including the page counters and totalCount, arrives as a String, so
 * a caller must parse any value it uses as a number or boolean. Fields missing from the JSON stay
 * null.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.MsgBean;

import java.util.ArrayList;

/**
 * 咨询消息列表
 *
 */
public class MsgListResponse extends BaseResponse {
    /**
     * The current page, page count and total count all stay strings; a missing key gives null
     * rather than zero.
     */
    @SerializedName("now_page")
    String now_page;
    @SerializedName("total_page")
    String total_page;
    @SerializedName("totalCount")
    String totalCount;
    /**
     * User-side identity and portrait path for the conversation.
     */
    @SerializedName("vebebeUserId")
    String vebebeUserId;
    @SerializedName("userName")
    String userName;
    @SerializedName("userPortraitPath")
    String userPortraitPath;
    /**
     * Expert-side identity shown with the messages.
     */
    @SerializedName("expertId")
    String expertId;
    @SerializedName("expertPortraitPath")
    String expertPortraitPath;
    @SerializedName("expertName")
    String expertName;
    /**
     * The level is kept exactly as the server sends it, unparsed.
     */
    @SerializedName("expertLever")
    String expertLever;
    /**
     * Kept as a raw string; its values are not checked here.
     */
    @SerializedName("canConsult")
    String canConsult;
    /**
     * The JSON key begins with a capital U, and so does the field. The setter therefore assigns
     * the field without this, because its parameter name differs from the field only in case.
     */
    @SerializedName("UserConsultMsgDtoList")
    ArrayList<MsgBean> UserConsultMsgDtoList;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getNow_page() {
        return now_page;
    }

    public void setNow_page(String now_page) {
        this.now_page = now_page;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public String getVebebeUserId() {
        return vebebeUserId;
    }

    public void setVebebeUserId(String vebebeUserId) {
        this.vebebeUserId = vebebeUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPortraitPath() {
        return userPortraitPath;
    }

    public void setUserPortraitPath(String userPortraitPath) {
        this.userPortraitPath = userPortraitPath;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getExpertPortraitPath() {
        return expertPortraitPath;
    }

    public void setExpertPortraitPath(String expertPortraitPath) {
        this.expertPortraitPath = expertPortraitPath;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getExpertLever() {
        return expertLever;
    }

    public void setExpertLever(String expertLever) {
        this.expertLever = expertLever;
    }

    public String getCanConsult() {
        return canConsult;
    }

    public void setCanConsult(String canConsult) {
        this.canConsult = canConsult;
    }

    public ArrayList<MsgBean> getUserConsultMsgDtoList() {
        return UserConsultMsgDtoList;
    }

    public void setUserConsultMsgDtoList(ArrayList<MsgBean> userConsultMsgDtoList) {
        UserConsultMsgDtoList = userConsultMsgDtoList;
    }
}
