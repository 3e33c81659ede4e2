/*
 * Gson-mapped login response whose result object is parsed into a RegisterRes, the same type the
 * register response uses.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.RegisterRes;

public class ExpertLoginResponse extends BaseResponse{
    @SerializedName("result") RegisterRes registerRes;

    public RegisterRes getRegisterRes() {
        return registerRes;
    }

    public void setRegisterRes(RegisterRes registerRes) {
        this.registerRes = registerRes;
    }
}
