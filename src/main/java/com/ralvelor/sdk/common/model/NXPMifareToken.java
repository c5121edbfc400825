/*
 * Holds the identifiers that tie a MIFARE card token to its virtual card manager, its security
 * domain, its secure module and its service, plus the products linked to it. Every value is set
 * and read through plain accessors with no validation. The token is not Serializable, unlike
 * NXPCard.
 */
package com.ralvelor.sdk.common.model;

import java.util.List;

/**
 * This class represents a mifare card token object in Nxp library
 */
public class NXPMifareToken {

    private String vcmAID;
    private String ssdID;
    /**
     * A primitive long, so a token that was never set reports 0, not null.
     */
    private long smAID;
    private String serviceID;
    /**
     * Stored by reference: the getter returns the same List the caller passed in, so later changes
     * to that list show through here.
     */
    private List<NXPProduct> linkedProductList;

    public List<NXPProduct> getLinkedProductList() {
        return linkedProductList;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setLinkedProductList(List<NXPProduct> linkedProductList) {
        this.linkedProductList = linkedProductList;
    }

    /**
     * It returns virtual card manager ID associated with the token
     * @return
     */
    public String getVcmAID() {
        return vcmAID;
    }

    /**
     * It set virtual card manager ID associated with the token
     * @param vcmAID
     */
    public void setVcmAID(String vcmAID) {
        this.vcmAID = vcmAID;
    }

    /**
     * It returns Issuer Security domain AID
     * @return
     */
    public String getSsdID() {
        return ssdID;
    }

    /**
     * It set Issuer Security domain AID
     * @param ssdID
     */
    public void setSsdID(String ssdID) {
        this.ssdID = ssdID;
    }

    /**
     * It returns Secure Module ID
     * @return
     */
    public long getSmAID() {
        return smAID;
    }

    /**
     * It set Secure Module ID
     * @param smAID
     */
    public void setSmAID(long smAID) {
        this.smAID = smAID;
    }
}
