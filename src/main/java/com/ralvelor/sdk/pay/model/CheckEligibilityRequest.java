/*
 * Bundles the inputs of an eligibility check: a Mode value, device and secure-element details,
 * risk parameters, a widget ID and spsdInfo. It is a setter-filled holder with no checks, so any
 * field left unset stays null and is passed on as null.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.enums.Mode;
import com.ralvelor.sdk.common.model.DeviceDetails;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.SEDetails;

public class CheckEligibilityRequest extends Request {

    private static final long serialVersionUID = -2656615980623090141L;

    private Mode mode;
    private DeviceDetails deviceDetails;
    private SEDetails seDetails;
    private RiskParams riskParams;

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public SEDetails getSeDetails() {
        return seDetails;
    }

    public void setSeDetails(SEDetails seDetails) {
        this.seDetails = seDetails;
    }

    public String getWidgetID() {
        return widgetID;
    }

    public void setWidgetID(String widgetID) {
        this.widgetID = widgetID;
    }

    /**
     * Declared between accessors, as spsdInfo is below; Java resolves fields anywhere in the
     * class, so moving it changes nothing.
     */
    private String widgetID;

    public RiskParams getRiskParams() {
        return riskParams;
    }

    public void setRiskParams(RiskParams riskParams) {
        this.riskParams = riskParams;
    }

    public SpsdDetails getSpsdInfo() {
        return spsdInfo;
    }

    public void setSpsdInfo(SpsdDetails spsdInfo) {
        this.spsdInfo = spsdInfo;
    }

    private SpsdDetails spsdInfo;

}
