/*
 * Asks for an activation code for one token in one wallet, identified by walletID and
 * tokenUniqueReference. The request also carries the chosen AuthenticationMethod and an
 * origin-channel string. Fields are filled through setters and are never checked, so a missing
 * token reference or method goes out as null.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

public class GetActivationCodeRequest  extends Request{


    private static final long serialVersionUID = -8092662195403584356L;

    private String  walletID;

    private String  tokenUniqueReference;
    private AuthenticationMethod authenticationMethod;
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

    public AuthenticationMethod getAuthenticationMethod() {
        return authenticationMethod;
    }

    public void setAuthenticationMethod(AuthenticationMethod authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public String getOriginChannel() {
        return originChannel;
    }

    public void setOriginChannel(String originChannel) {
        this.originChannel = originChannel;
    }

}
