/*
 * Reply of the transaction-details host to a registration.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Response;

/**
 * Adds three text values to the fields of Response, each null unless set or present in the decoded
 * reply.
 */
public class RegisterTransactionResponse extends Response {

    /**
     * The trailing 1 is part of the name, and the getter and setter follow it; a decoder that maps
     * by field name needs the reply key spelled the same way.
     */
    private String registrationCode1;
    private String authenticationCode;
    private String tdsUrl;

    public String getRegistrationCode1() {
        return registrationCode1;
    }

    public void setRegistrationCode1(String registrationCode1) {
        this.registrationCode1 = registrationCode1;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public String getTdsUrl() {
        return tdsUrl;
    }

    public void setTdsUrl(String tdsUrl) {
        this.tdsUrl = tdsUrl;
    }

}
