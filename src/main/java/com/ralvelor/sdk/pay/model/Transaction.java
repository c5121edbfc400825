/*
 * One card transaction as the app lists it; amount in the currency's units, timestamp in ms.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * App-side form of a card transaction, filled for example by MdesTransaction.toTransaction, which
 * converts the host's text timestamp into milliseconds; setters store values unchecked.
 */
public class Transaction implements Serializable {

    /**
     * Filled from MdesTransaction.transactionIdentifier under this different name.
     */
    private String transactionID;
    private String tokenUniqueReference;
    private String transactionType;
    /**
     * Epoch milliseconds as a long; 0 is the default when never set, which reads as the epoch
     * itself rather than as a missing time.
     */
    private long transactionTimestamp;
    /**
     * Only the currency code text; the amount carries no currency of its own, so the two must be
     * read together.
     */
    private String currencyCode;
    /**
     * A double, so decimal amounts are approximations: adding 0.1 ten times does not give exactly
     * 1.0, which matters when totals are compared or shown unrounded.
     */
    private double amount;
    private String merchantName;
    private String merchantType;
    /**
     * Free text copied from the source; no set of statuses is enforced here.
     */
    private String authorizationStatus;

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public void setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public long getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(long transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public String getAuthorizationStatus() {
        return authorizationStatus;
    }

    public void setAuthorizationStatus(String authorizationStatus) {
        this.authorizationStatus = authorizationStatus;
    }

}
