/*
 * Visa card instrument data, serialized and signed before it is sent.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * A plain holder with no checks: every setter stores its argument as given, null included, and
 * every getter returns the stored reference, so changing a returned ExpirationDate or
 * NXPBillingAddress changes this object as well.
 */
public class InstrumentData implements Serializable {

    private String accountNumber;
    private String name;
    private String cvv2;
    private ExpirationDate expirationDate;
    /**
     * Serialized along with the rest of the card data; this works for the field because
     * NXPBillingAddress is itself Serializable, and an unset address is serialized as null.
     */
    private NXPBillingAddress billingAddress;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public ExpirationDate getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(ExpirationDate expirationDate) {
        this.expirationDate = expirationDate;
    }

    public NXPBillingAddress getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(NXPBillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

}
