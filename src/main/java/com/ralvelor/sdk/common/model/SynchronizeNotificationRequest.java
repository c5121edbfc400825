/*
 * Pending-notification query; both ids go into the URL path.
 */
package com.ralvelor.sdk.common.model;

/**
 * Extends Request with two nullable string ids, wallet first and notification registration second.
 * Each is set separately, and neither is checked here.
 */
public class SynchronizeNotificationRequest extends Request {

    private String walletID;
    private String rnsID;

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

    public String getRnsID() {
        return rnsID;
    }

    public void setRnsID(String rnsID) {
        this.rnsID = rnsID;
    }

}
