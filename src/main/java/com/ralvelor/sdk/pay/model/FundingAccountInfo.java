/*
 * Encrypted funding account sent for a Mastercard card.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Wraps a single EncryptedPayload, which is null until set and stored by reference, not copied.
 */
public class FundingAccountInfo implements Serializable {

    private EncryptedPayload encryptedPayload;

    public EncryptedPayload getEncryptedPayload() {
        return encryptedPayload;
    }

    public void setEncryptedPayload(EncryptedPayload encryptedPayload) {
        this.encryptedPayload = encryptedPayload;
    }

}
