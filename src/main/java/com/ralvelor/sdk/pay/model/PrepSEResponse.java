/*
 * Holds the result of a prepare-SE call: a pnoType string, a request reference number, and two
 * lists of LoadScriptData named lsScript and encLsScript. Values are stored through the setters
 * and read back unchanged through the getters.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.LoadScriptData;
import com.ralvelor.sdk.common.model.Response;

import java.util.List;

/**
 * Defines entity returned by any prepareSE service
 */
public class PrepSEResponse extends Response {

    private static final long serialVersionUID = -1501438286684425681L;

    private String pnoType;
    private String requestRefNumber;
    /**
     * Both lists are stored by reference, so later changes a caller makes to a list it passed in
     * are visible here. Either list is null until it is set.
     */
    private List<LoadScriptData> lsScript;
    private List<LoadScriptData> encLsScript;

    public String getPnoType() {
        return pnoType;
    }

    public void setPnoType(String pnoType) {
        this.pnoType = pnoType;
    }

    public String getRequestRefNumber() {
        return requestRefNumber;
    }

    public void setRequestRefNumber(String requestRefNumber) {
        this.requestRefNumber = requestRefNumber;
    }

    public List<LoadScriptData> getLsScript() {
        return lsScript;
    }

    public void setLsScript(List<LoadScriptData> lsScript) {
        this.lsScript = lsScript;
    }

    public List<LoadScriptData> getEncLsScript() {
        return encLsScript;
    }

    public void setEncLsScript(List<LoadScriptData> encLsScript) {
        this.encLsScript = encLsScript;
    }
}
