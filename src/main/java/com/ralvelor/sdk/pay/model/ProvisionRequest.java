/*
 * Request holder for the provision call. It names the wallet, the secure element through SeInfo,
 * and the token through its tokenUniqueReference string; fields are set one by one and read back
 * without checks.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.SeInfo;

/**
 * Defines Request for provision Service
 */
public class ProvisionRequest extends Request {

    private static final long serialVersionUID = 7724236501229019376L;
    private String walletID;
    private SeInfo seInfo;
    /**
     * Null until setTokenUniqueReference is called.
     */
    private String tokenUniqueReference;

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

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public void setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }
}
