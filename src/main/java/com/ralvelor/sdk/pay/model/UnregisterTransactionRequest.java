/*
 * Request holder for the unregister-transaction call, carrying the token's tokenUniqueReference
 * and an authenticationCode. Both strings start null and are stored and returned unchanged.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

/**
 * Defines Request for unregisterTransaction Service
 */
public class UnregisterTransactionRequest extends Request {

    private static final long serialVersionUID = 9189403909494389221L;

    private String tokenUniqueReference;

    /**
     * Passed through as supplied; this class never checks or alters it.
     */
    private String authenticationCode;

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public void setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }


}
