/*
 * Query for the wearables of a wallet.
 */
package com.ralvelor.sdk.common.model;

public class WearableInfoRequest extends Request {

    private String walletId;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

}
