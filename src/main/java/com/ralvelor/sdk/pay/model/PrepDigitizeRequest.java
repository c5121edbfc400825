/*
 * Collects the inputs for preparing a card digitization: wallet ID and request reference, card
 * type, the cardBINandExt string, device decision data, secure-element info and wearable info. All
 * of them are set through setters without checks and stay null otherwise.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.DeviceDecisionData;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.SeInfo;
import com.ralvelor.sdk.common.model.WearableInfo;

public class PrepDigitizeRequest extends Request {

    private static final long serialVersionUID = -4525882574445226300L;

    private String walletID;
    private String requestRefNumber;
    private String cardType;
    /**
     * Kept as one string; nothing here splits it or checks its length.
     */
    private String cardBINandExt;
    private  DeviceDecisionData deviceDecisionData;
    private SeInfo seInfo;
    private WearableInfo wearableInfo;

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

    /**
     * cardType has a setter but no getter here. A field-based serializer still reads the field,
     * but code that uses only this class's accessors cannot read the value back.
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setRequestRefNumber(String requestRefNumber) {
        this.requestRefNumber = requestRefNumber;
    }

    public String getRequestRefNumber() {
        return requestRefNumber;
    }

}
