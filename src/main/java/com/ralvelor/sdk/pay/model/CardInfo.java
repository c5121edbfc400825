/*
 * Serializable carrier for card number data in protected form: encrypted key and data strings, a
 * masked number, the OAEP hashing algorithm name, the public key fingerprint, an IV, and source
 * and entry-mode labels. Accessors only move references in and out. No encryption, decryption or
 * masking happens here, so the strings must already be in their final encoded form when set.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * CardInfo object
 * <p/>
 * Represents pan data object
 */
public class CardInfo implements Serializable {
    private static final long serialVersionUID = -4749588010505239927L;
    /**
     * encryptedKey, encryptedData, oaepHashingAlgorithm, publicKeyFingerprint and iv are separate
     * strings; nothing here checks that they belong together.
     */
    private String encryptedKey;
    private String encryptedData;
    private String maskedPAN;
    private String oaepHashingAlgorithm;
    private String publicKeyFingerprint;
    private String panSource;
    private String consumerEntryMode;
    private String iv;

    public String getPublicKeyFingerprint() {
        return publicKeyFingerprint;
    }

    public void setPublicKeyFingerprint(String publicKeyFingerprint) {
        this.publicKeyFingerprint = publicKeyFingerprint;
    }

    public String getEncryptedKey() {
        return this.encryptedKey;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public String getEncryptedData() {
        return this.encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getMaskedPAN() {
        return this.maskedPAN;
    }

    public void setMaskedPAN(String maskedPAN) {
        this.maskedPAN = maskedPAN;
    }

    public String getOaepHashingAlgorithm() {
        return this.oaepHashingAlgorithm;
    }

    public void setOaepHashingAlgorithm(String oaepHashingAlgorithm) {
        this.oaepHashingAlgorithm = oaepHashingAlgorithm;
    }

    public String getPanSource() {
        return this.panSource;
    }

    public void setPanSource(String panSource) {
        this.panSource = panSource;
    }

    public String getConsumerEntryMode() {
        return this.consumerEntryMode;
    }

    public void setConsumerEntryMode(String consumerEntryMode) {
        this.consumerEntryMode = consumerEntryMode;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }
}
