/*
 * A Serializable record of one transaction: id, type, amount, merchant name and type, timestamp
 * and currency code. It also holds a nested payment-transaction object with token and
 * authorization data. The class has only getters, so a default-constructed instance returns nulls
 * and a timestamp of 0. The nested object's class also implements Serializable, which Java
 * serialization needs for a non-transient field.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * This class is used to specify the payment transaction data related to a transaction
 */
public class NXPTransaction implements Serializable {

    private String transactionID;
    private String transactionType;
    /**
     * The amount is a boxed Double, so an absent amount is null, and unboxing it into a double
     * would throw NullPointerException.
     */
    private Double amount;
    private String merchantName;
    private String merchantType;
    /**
     * The timestamp is a primitive long, so an unset value reads as 0 rather than null.
     */
    private long transactionTimestamp;
    private String currencyCode;

    /**
     * This reference can be null, so callers must check it before reading the token reference or
     * authorization status.
     */
    private NXPPaymentTransaction nxpPaymentTransaction;

    /**
     * Default constructor
     */
    public NXPTransaction() {
    }

    /**
     * -- GETTER --
     *
     * @return Returns the transaction ID.
     */
    public String getTransactionID() {
        return transactionID;
    }

    /**
     * -- GETTER --
     *
     * @return Returns the transaction type.
     */
    public String getTransactionType() {
        return transactionType;
    }

    /**
     * -- GETTER --
     *
     * @return Returns the transaction amount.
     */
    public Double getAmount() {
        return amount;
    }

    /**
     * -- GETTER --
     *
     * @return Returns the Merchant.
     */
    public String getMerchantName() {
        return merchantName;
    }

    /**
     * -- GETTER --
     *
     * @return Returns the merchant type.
     */
    public String getMerchantType() {
        return merchantType;
    }


    /**
     * -- GETTER --
     *
     * @return Returns the timestamp of the transaction.
     */
    public long getTransactionTimestamp() {
        return transactionTimestamp;
    }


    /**
     * -- GETTER --
     *
     * @return Returns the currency code.
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * -- GETTER --
     *
     * @return Returns the NXPPaymentTransaction.
     */
    public NXPPaymentTransaction getNxpPaymentTransaction() {
        return nxpPaymentTransaction;
    }
}
