/*
 * Request for the payment networks' certificates.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

/**
 * Adds only the wallet id to the fields Request carries; the value is kept as given, with no check
 * for null or empty.
 */
public class PNOCertRequest extends Request {

    private String walletId;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

}
