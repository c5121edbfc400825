/*
 * A response carrying a list of secure element info entries, which Gson maps from the JSON key
 * "seInfoList".
 */
package com.ralvelor.sdk.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NXPSEDeviceInfoResponse extends Response {

    private static final long serialVersionUID = 8886483292980669166L;

    @SerializedName("seInfoList")
    @Expose
    private List<NXPSecureElementInfo> seInfoList = null;

    /**
     * Gets se info list.
     *
     * @return the se info list
     */
    public List<NXPSecureElementInfo> getSEInfoList() {
        return seInfoList;
    }

    /**
     * Sets se info list.
     *
     * @param seInfoList the se info list
     */
    public void setSEInfoList(List<NXPSecureElementInfo> seInfoList) {
        this.seInfoList = seInfoList;
    }

}
