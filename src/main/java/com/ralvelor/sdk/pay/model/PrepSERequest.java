/*
 * Carries the inputs of a request that prepares a secure element: wallet and secure-element
 * identity, wearable details, card type, the cardBINandExt string and device decision data. It is
 * a plain mutable holder on top of Request. Callers fill it through setters before use, and
 * nothing here checks or combines the values.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.DeviceDecisionData;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.SeInfo;
import com.ralvelor.sdk.common.model.WearableInfo;

/**
 * Defines Request for prepare SE Service
 *
 */
public class PrepSERequest extends Request {

    private static final long serialVersionUID = -4525882574445226300L;

    private WearableInfo wearableInfo;
    private String walletID;
    private SeInfo seInfo;
    private String cardType;
    private String cardBINandExt;
    /**
     * Every field starts null and stays null until its setter runs. The getters hand back the
     * stored references, not copies.
     */
    private DeviceDecisionData deviceDecisionData;

    public WearableInfo getWearableInfo() {
        return wearableInfo;
    }

    public void setWearableInfo(WearableInfo wearableInfo) {
        this.wearableInfo = wearableInfo;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

    public SeInfo getSeInfo() {
        return seInfo;
    }

    public void setSeInfo(SeInfo seInfo) {
        this.seInfo = seInfo;

    }

    public String getCardBINandExt() {
        return cardBINandExt;
    }

    public void setCardBINandExt(String cardBINandExt) {
        this.cardBINandExt = cardBINandExt;
    }

    public DeviceDecisionData getDeviceDecisionData() {
        return deviceDecisionData;
    }

    public void setDeviceDecisionData(DeviceDecisionData deviceDecisionData) {
        this.deviceDecisionData = deviceDecisionData;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
