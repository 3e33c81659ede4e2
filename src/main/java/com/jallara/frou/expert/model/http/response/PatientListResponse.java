/*
 * Parses the patient list response: status and msg from BaseResponse plus the lower-case
 * patientlist array of PatientBean; the key must match the JSON's case exactly.
 */
package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;
import com.jallara.frou.expert.model.bean.PatientBean;

import java.util.ArrayList;

/**
 * 专家的患者列表
 *
 */
public class PatientListResponse extends BaseResponse {
    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("patientlist")
    ArrayList<PatientBean> patientlist;

    public ArrayList<PatientBean> getPatientlist() {
        return patientlist;
    }

    public void setPatientlist(ArrayList<PatientBean> patientlist) {
        this.patientlist = patientlist;
    }
}
