/*
 * Digitization context of a MIFARE request: the wallet it is made for.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

public class DigitizationContext implements Serializable {

    private String walletId;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

}
