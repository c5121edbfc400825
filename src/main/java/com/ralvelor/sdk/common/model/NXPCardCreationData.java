/*
 * Carries the four values a caller supplies to create a card: account number, expiry, security
 * code and holder name. All are unvalidated Strings that stay null until set.
 */
package com.ralvelor.sdk.common.model;

public class NXPCardCreationData {


    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    /**
     * Each setter only replaces the stored reference, so calling it twice keeps just the last
     * value.
     */
    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }





    private String accountNumber;
    private String cardExpiry;
    private String securityCode;
    private String cardHolderName;



}
