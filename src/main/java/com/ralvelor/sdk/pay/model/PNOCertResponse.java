/*
 * Reply with the payment networks' certificates and the CRS certificates.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Response;
import java.util.List;

/**
 * Holds two independent lists exactly as set or decoded; either may be null when unset, and the
 * getters hand out the stored lists themselves.
 */
public class PNOCertResponse extends Response {

    private List<Certificate> certificates;
    /**
     * Under Gson's default field naming the reply key must be spelled CRSCertificates, capitals
     * included, to fill this field.
     */
    private List<CRSCertificate> CRSCertificates;

    public List<Certificate> getCertificates() {
        return certificates;
    }

    public void setCertificates(List<Certificate> certificates) {
        this.certificates = certificates;
    }

    public List<CRSCertificate> getCRSCertificates() {
        return CRSCertificates;
    }

    public void setCRSCertificates(List<CRSCertificate> CRSCertificates) {
        this.CRSCertificates = CRSCertificates;
    }

}
