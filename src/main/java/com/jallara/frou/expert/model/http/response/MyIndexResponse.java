/*
 * Gson-mapped response whose result object becomes a MyIndexInfo, read through its getter; it is
 * null when result is missing.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.MyIndexInfo;

public class MyIndexResponse extends BaseResponse{
    @SerializedName("result") MyIndexInfo myIndexInfo;

    public MyIndexInfo getMyIndexInfo() {
        return myIndexInfo;
    }

    public void setMyIndexInfo(MyIndexInfo myIndexInfo) {
        this.myIndexInfo = myIndexInfo;
    }
}
