/*
 * Names the token to delete and the wallet it belongs to as two plain strings set by the caller;
 * neither is checked, so both may be null or empty when sent.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

public class DeleteCardRequest  extends Request {

    private static final long serialVersionUID = 6706849972739463456L;

    private String tokenUniqueReference;
    private String walletID;

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public void setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }
}
