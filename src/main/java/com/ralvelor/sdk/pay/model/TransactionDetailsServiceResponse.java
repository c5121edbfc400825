/*
 * Response that adds one string, registrationCode1, to what Response already carries; it is stored
 * and read back unchanged.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Response;

public class TransactionDetailsServiceResponse extends Response {

    private static final long serialVersionUID = -1976594653152464957L;

    private String registrationCode1;

    public String getRegistrationCode1() {
        return registrationCode1;
    }

    public void setRegistrationCode1(String registrationCode1) {
        this.registrationCode1 = registrationCode1;
    }

}
