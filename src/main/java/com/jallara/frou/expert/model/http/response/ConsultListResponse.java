/*
 * Parses the expert's consult list response: status and msg from BaseResponse plus the
 * sleepConsultDtoList array, exposed here under the name consultList.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.SleepConsultBean;

import java.util.ArrayList;

/**
 * 专家的咨询列表
 *
 */
public class ConsultListResponse extends BaseResponse {
    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("sleepConsultDtoList")
    ArrayList<SleepConsultBean> consultList;

    public ArrayList<SleepConsultBean> getConsultList() {
        return consultList;
    }

    public void setConsultList(ArrayList<SleepConsultBean> consultList) {
        this.consultList = consultList;
    }
}
