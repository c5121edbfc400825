/*
 * One transaction as the Mastercard transaction-details host returns it.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;
import org.threeten.bp.Instant;

/**
 * Mirrors the host's transaction record field by field and, through TransactionInterface, converts
 * itself into the app-side Transaction; setters store values unchecked, so toTransaction works on
 * whatever was last set.
 */
public class MdesTransaction implements Serializable, TransactionInterface {

    private String tokenUniqueReference;
    /**
     * Kept on this object only: toTransaction copies neither recordId nor merchantPostalCode into
     * the Transaction it builds.
     */
    private String recordId;
    private String transactionIdentifier;
    private String transactionType;
    /**
     * Copied unchanged into Transaction.amount, so no scaling happens in the conversion; a value
     * such as 12.5 stays 12.5.
     */
    private double amount;
    private String currencyCode;
    private String authorizationStatus;
    /**
     * Kept as text and parsed only in toTransaction, where it must be an ISO-8601 instant in UTC
     * form that Instant.parse accepts.
     */
    private String transactionTimestamp;
    private String merchantName;
    private String merchantType;
    private String merchantPostalCode;

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public void setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getAuthorizationStatus() {
        return authorizationStatus;
    }

    public void setAuthorizationStatus(String authorizationStatus) {
        this.authorizationStatus = authorizationStatus;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getMerchantPostalCode() {
        return merchantPostalCode;
    }

    public void setMerchantPostalCode(String merchantPostalCode) {
        this.merchantPostalCode = merchantPostalCode;
    }

    @Override
    public Transaction toTransaction() {
        // A fresh Transaction on each call; eight fields are copied as they are, with
        // transactionIdentifier landing in transactionID, and only the timestamp is converted.
        Transaction transaction = new Transaction();
        transaction.setTransactionID(transactionIdentifier);
        transaction.setTokenUniqueReference(tokenUniqueReference);
        transaction.setTransactionType(transactionType);
        transaction.setCurrencyCode(currencyCode);
        transaction.setAmount(amount);
        transaction.setMerchantName(merchantName);
        transaction.setMerchantType(merchantType);
        transaction.setAuthorizationStatus(authorizationStatus);
        // Turns the text into epoch milliseconds: an instant one second after the epoch gives
        // 1000, and digits finer than a millisecond are dropped. A null or unparsable timestamp
        // makes Instant.parse throw, so no Transaction is returned and the exception reaches the
        // caller.
        transaction.setTransactionTimestamp(Instant.parse(transactionTimestamp).toEpochMilli());
        return transaction;
    }

}
