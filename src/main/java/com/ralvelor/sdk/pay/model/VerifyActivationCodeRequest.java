/*
 * Request holder for the verify-activation-code call. It carries the wallet id, the token's
 * tokenUniqueReference, the authenticationCode being checked and the originChannel. Each is a
 * plain string that is set and read back as given, with no validation here.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

/**
 * Defines Request for verify activation code Service
 */
public class VerifyActivationCodeRequest extends Request {

    private static final long serialVersionUID = -7211588482029863781L;

    private String walletID;
    private String tokenUniqueReference;
    /**
     * Only stored: nothing in this class compares it with anything or checks its form.
     */
    private String authenticationCode;
    /**
     * Free-form string, with no fixed set of channel values enforced.
     */
    private String originChannel;

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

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

    public String getOriginChannel() {
        return originChannel;
    }

    public void setOriginChannel(String originChannel) {
        this.originChannel = originChannel;
    }

}
