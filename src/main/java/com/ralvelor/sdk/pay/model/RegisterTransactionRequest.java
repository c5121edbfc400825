/*
 * Request holder that pairs a tokenUniqueReference with a registrationHash for the
 * register-transaction call. Both strings are stored and returned as given, with no format or null
 * check.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

/**
 * Defines Request for RegisterTransaction Service
 */
public class RegisterTransactionRequest extends Request {

    private static final long serialVersionUID = 3987198542932652378L;

    /**
     * Same token reference string that the other request holders in this package carry.
     */
    private String tokenUniqueReference;
    private String registrationHash;

    public String getRegistrationHash() {
        return registrationHash;
    }

    public void setRegistrationHash(String registrationHash) {
        this.registrationHash = registrationHash;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public void setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

}
