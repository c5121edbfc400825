/*
 * Returns the result of a digitization preparation: a request reference, a pnoType and two lists
 * of LoadScriptData, one under lsScript and one under encLsScript. The two lists are set
 * independently, and nothing here ties them together, so either one, both or neither may be null.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.LoadScriptData;
import com.ralvelor.sdk.common.model.Response;

import java.util.List;

public class PrepDigitizeResponse  extends Response{


    private static final long serialVersionUID = -1501438286684425681L;

    private String requestRefNumber;
    private String pnoType;
    private List<LoadScriptData> lsScript;
    /**
     * Same element type as lsScript; this class does not decrypt or compare its entries.
     */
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
