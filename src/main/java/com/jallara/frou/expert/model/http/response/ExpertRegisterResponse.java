/*
 * Gson-mapped register response; the JSON result object becomes a RegisterRes, the same type the
 * login response uses.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.RegisterRes;

public class ExpertRegisterResponse extends BaseResponse{
    /**
     * Null when result is absent.
     */
    @SerializedName("result") RegisterRes registerRes;

    public RegisterRes getRegisterRes() {
        return registerRes;
    }

    public void setRegisterRes(RegisterRes registerRes) {
        this.registerRes = registerRes;
    }
}
