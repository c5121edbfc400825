/*
 * Request for the payment service providers offered to a wallet (the provider id is the
 * inherited walletProviderID).
 */
package com.ralvelor.sdk.common.model;

public class GetServiceProviderListRequest extends Request {

    private String walletID;
    private String originChannel;

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

    public String getOriginChannel() {
        return originChannel;
    }

    public void setOriginChannel(String originChannel) {
        this.originChannel = originChannel;
    }

}
