/*
 * Risk data encrypted with a one-time AES key, that key wrapped for the server.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Holds three strings, all null until set; none is decoded or checked here.
 */
public class EncRiskDataInfo implements Serializable {

    /**
     * The data, the wrapped key and the IV come from one encryption and decrypt only together, so
     * set all three from the same result.
     */
    private String encryptedData;
    private String encryptedKey;
    private String iv;

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

}
