/*
 * Card account fields of a Mastercard funding account.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Holds the card account fields as plain unchecked strings; because the class is Serializable,
 * every field, including securityCode and accountNumber, goes into any serialized form of the
 * object.
 */
public class CardAccountData implements Serializable {

    private String accountNumber;
    /**
     * Month and year are separate strings with no range check, so a value such as "13" is stored
     * as given.
     */
    private String expiryMonth;
    private String expiryYear;
    private String securityCode;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

}
