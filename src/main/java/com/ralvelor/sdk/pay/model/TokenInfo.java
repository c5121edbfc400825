/*
 * Token facts of a digitized card: PAN suffixes and token expiry.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Three text fields with no checks: the suffixes stay text, so leading zeros survive, and
 * tokenExpiry is not parsed into a date here, so callers must interpret its format themselves.
 */
public class TokenInfo implements Serializable {

    private String tokenPanSuffix;
    private String accountPanSuffix;
    private String tokenExpiry;

    public String getTokenPanSuffix() {
        return tokenPanSuffix;
    }

    public void setTokenPanSuffix(String tokenPanSuffix) {
        this.tokenPanSuffix = tokenPanSuffix;
    }

    public String getAccountPanSuffix() {
        return accountPanSuffix;
    }

    public void setAccountPanSuffix(String accountPanSuffix) {
        this.accountPanSuffix = accountPanSuffix;
    }

    public String getTokenExpiry() {
        return tokenExpiry;
    }

    public void setTokenExpiry(String tokenExpiry) {
        this.tokenExpiry = tokenExpiry;
    }

}
