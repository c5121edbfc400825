/*
 * Remote notification registration of this phone.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * Serializable wrapper around a single registration id string. It is null until setRegistrationID
 * is called and is then held exactly as given.
 */
public class RNSInfo implements Serializable {

    private String registrationID;

    public String getRegistrationID() {
        return registrationID;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

}
