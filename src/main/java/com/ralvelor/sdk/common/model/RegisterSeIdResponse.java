/*
 * A response to registering a secure element id, carrying the wallet id issued for it.
 */
package com.ralvelor.sdk.common.model;

/**
 * This class is used to represent the response to an SE ID registration.
 * Response contains the Wallet ID.
 */
public class RegisterSeIdResponse extends Response {

    private static final long serialVersionUID = -1235761140159887645L;

    /*
    *  Stores Wallet ID
    */
    private String walletID;


    /**
     * Gets wallet id.
     *
     * @return the wallet id
     */
    public String getWalletID() {
        // Returns null until setWalletID or a deserializer assigns the field.
        return walletID;
    }

    /**
     * Sets wallet id.
     *
     * @param walletID the wallet id
     */
    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }


}
