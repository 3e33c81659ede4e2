/*
 * Gson-mapped response wrapping one ExpertInfo object read from the expertInfo key; the field is
 * null when that key is absent.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.ExpertInfo;

/**
 * 获取正式专家信息的返回结果
 *
 */
public class ExpertInfoResponse extends BaseResponse {

    @SerializedName("expertInfo") private ExpertInfo expertInfo;

    public ExpertInfo getExpertInfo() {
        return expertInfo;
    }

    public void setExpertInfo(ExpertInfo expertInfo) {
        this.expertInfo = expertInfo;
    }

}
