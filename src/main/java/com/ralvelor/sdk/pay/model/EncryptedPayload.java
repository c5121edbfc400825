/*
 * Funding account data encrypted for the Mastercard certificate.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Holds five strings, all null until set; none is decoded or checked here.
 */
public class EncryptedPayload implements Serializable {

    /**
     * The data, the wrapped key and the IV come from one encryption and decrypt only together, so
     * set all three from the same result.
     */
    private String encryptedData;
    private String encryptedKey;
    private String iv;
    /**
     * Names the hash used with OAEP padding when the key was wrapped; unwrapping has to use the
     * same hash.
     */
    private String oaepHashingAlgorithm;
    /**
     * Identifies the public key that wrapped the key, so the receiver can match it against its own
     * key pair.
     */
    private String publicKeyFingerprint;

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

    public String getOaepHashingAlgorithm() {
        return oaepHashingAlgorithm;
    }

    public void setOaepHashingAlgorithm(String oaepHashingAlgorithm) {
        this.oaepHashingAlgorithm = oaepHashingAlgorithm;
    }

    public String getPublicKeyFingerprint() {
        return publicKeyFingerprint;
    }

    public void setPublicKeyFingerprint(String publicKeyFingerprint) {
        this.publicKeyFingerprint = publicKeyFingerprint;
    }

}
