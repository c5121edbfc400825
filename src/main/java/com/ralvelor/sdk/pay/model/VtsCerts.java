/*
 * Serializable holder pairing a certUsage string with a vCertificateID. Both start null and are
 * stored and returned as given.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

public class VtsCerts implements Serializable {
    /**
     * Fixed serialization version. Changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = 8138477666152173256L;
    private String certUsage;
    private String vCertificateID;

    public String getCertUsage() {
        return certUsage;
    }

    public void setCertUsage(String certUsage) {
        this.certUsage = certUsage;
    }

    public String getVCertificateID() {
        return vCertificateID;
    }

    public void setVCertificateID(String vCertificateID) {
        this.vCertificateID = vCertificateID;
    }
}
