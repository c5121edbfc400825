/*
 * Carries three certificate strings, for integrity, confidentiality and the device root, as a
 * Serializable bean. Java serialization derives this class's version ID from its structure, so
 * adding or renaming members changes that ID and breaks reading of older streams.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

public class DynamicCerts implements Serializable {

    private String integrity;

    private String confidentiality;

    private String deviceroot;

    public String getIntegrity() {
        return integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public String getConfidentiality() {
        return confidentiality;
    }

    public void setConfidentiality(String confidentiality) {
        this.confidentiality = confidentiality;
    }

    public String getDeviceroot() {
        return deviceroot;
    }

    public void setDeviceroot(String deviceroot) {
        this.deviceroot = deviceroot;
    }


}
