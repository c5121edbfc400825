/*
 * Request for the payment app instance id of a wallet's SE.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.SeInfo;

/**
 * Adds a wallet id and an SeInfo object to Request; both are null until set, and the SeInfo
 * reference is kept, not copied.
 */
public class GetPaymentAppInstanceIdRequest extends Request {

    private String walletID;
    private SeInfo seInfo;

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

}
