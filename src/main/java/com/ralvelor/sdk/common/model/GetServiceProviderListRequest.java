/*
 * Request for the payment service providers offered to a wallet.
 */
package com.ralvelor.sdk.common.model;

public class GetServiceProviderListRequest extends Request {

    private String walletID;
    private String walletProviderID;
    private String originChannel;

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

    public String getWalletProviderID() {
        return walletProviderID;
    }

    public void setWalletProviderID(String walletProviderID) {
        this.walletProviderID = walletProviderID;
    }

    public String getOriginChannel() {
        return originChannel;
    }

    public void setOriginChannel(String originChannel) {
        this.originChannel = originChannel;
    }

}
