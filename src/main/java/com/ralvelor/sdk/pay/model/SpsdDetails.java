/*
 * Serializable record of the identifiers, certificates and keys tied to an spsd. It holds its aid,
 * the applet instance aids, a sequence counter, rgk, the casdPkCertificate and semsPkCertificate
 * strings, a JsonWebKey, applet and key version numbers, certficateID, masterUID, two pull-key
 * values, and the smAID, spSdAID and vcmAID strings. It is either filled field by field after the
 * empty constructor or built as a copy of another instance.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.JsonWebKey;

import java.io.Serializable;
import java.util.List;

public class SpsdDetails implements Serializable {
    /**
     * Fixed serialization version. Changing it makes previously serialized SpsdDetails instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7390675533152722122L;
    private String aid;
    /**
     * Several aids can be held here. The list object is the one the caller passed in, and it may
     * be null.
     */
    private List<String> appletInstanceAid;
    /**
     * Kept as a string, so incrementing or comparing it as a number is left to callers; this class
     * never interprets it.
     */
    private String spsdSequenceCounter;
    private String rgk;
    private String casdPkCertificate;
    private String semsPkCertificate;
    private JsonWebKey jsonWebKey;
    private String appletVersion;
    private String keyVersionNumber;
    private String certficateID;
    private String masterUID;
    private String pullkeyLSCERT;
    private String pullkeyLSPKR;
    private String smAID;
    private String spSdAID;
    private String vcmAID;

    /**
     * Leaves every field null so the object can be filled through the setters.
     */
    public SpsdDetails() {
    }

    /**
     * Shallow copy that takes each field from the source through its getter. The Strings are
     * immutable, but appletInstanceAid and jsonWebKey end up as the very same objects as in the
     * source, so mutating them through either instance is seen by both. A null argument fails with
     * NullPointerException on the first getter call. Any field added to the class must also be
     * copied here, or copies will quietly lack it.
     */
    public SpsdDetails(SpsdDetails spsdDetails) {
        this.aid = spsdDetails.getAid();
        this.appletInstanceAid = spsdDetails.getAppletInstanceAid();
        this.spsdSequenceCounter = spsdDetails.getSpsdSequenceCounter();
        this.rgk = spsdDetails.getRgk();
        this.casdPkCertificate = spsdDetails.getCasdPkCertificate();
        this.semsPkCertificate = spsdDetails.getSemsPkCertificate();
        this.jsonWebKey = spsdDetails.getJsonWebKey();
        this.appletVersion = spsdDetails.getAppletVersion();
        this.keyVersionNumber = spsdDetails.getKeyVersionNumber();
        this.certficateID = spsdDetails.getCertficateID();
        this.masterUID = spsdDetails.getMasterUID();
        this.pullkeyLSCERT = spsdDetails.getPullkeyLSCERT();
        this.pullkeyLSPKR = spsdDetails.getPullkeyLSPKR();
        this.smAID = spsdDetails.getSmAID();
        this.spSdAID = spsdDetails.getSpSdAID();
        this.vcmAID = spsdDetails.getVcmAID();
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public List<String> getAppletInstanceAid() {
        return appletInstanceAid;
    }

    public void setAppletInstanceAid(List<String> appletInstanceAid) {
        this.appletInstanceAid = appletInstanceAid;
    }

    public String getSpsdSequenceCounter() {
        return spsdSequenceCounter;
    }

    public void setSpsdSequenceCounter(String spsdSequenceCounter) {
        this.spsdSequenceCounter = spsdSequenceCounter;
    }

    public String getRgk() {
        return rgk;
    }

    public void setRgk(String rgk) {
        this.rgk = rgk;
    }

    public String getCasdPkCertificate() {
        return casdPkCertificate;
    }

    public void setCasdPkCertificate(String casdPkCertificate) {
        this.casdPkCertificate = casdPkCertificate;
    }

    public JsonWebKey getJsonWebKey() {
        return jsonWebKey;
    }

    public void setJsonWebKey(JsonWebKey jsonWebKey) {
        this.jsonWebKey = jsonWebKey;
    }

    public String getMasterUID() {
        return masterUID;
    }

    public void setMasterUID(String masterUID) {
        this.masterUID = masterUID;
    }

    public String getPullkeyLSCERT() {
        return pullkeyLSCERT;
    }

    public void setPullkeyLSCERT(String pullkeyLSCERT) {
        this.pullkeyLSCERT = pullkeyLSCERT;
    }

    public String getPullkeyLSPKR() {
        return pullkeyLSPKR;
    }

    public void setPullkeyLSPKR(String pullkeyLSPKR) {
        this.pullkeyLSPKR = pullkeyLSPKR;
    }

    public String getSmAID() {
        return smAID;
    }

    public void setSmAID(String smAID) {
        this.smAID = smAID;
    }

    public String getSpSdAID() {
        return spSdAID;
    }

    public void setSpSdAID(String spSdAID) {
        this.spSdAID = spSdAID;
    }

    public String getVcmAID() {
        return vcmAID;
    }

    public void setVcmAID(String vcmAID) {
        this.vcmAID = vcmAID;
    }

    public String getAppletVersion() {
        return appletVersion;
    }

    public void setAppletVersion(String appletVersion) {
        this.appletVersion = appletVersion;
    }

    public String getKeyVersionNumber() {
        return keyVersionNumber;
    }

    public void setKeyVersionNumber(String keyVersionNumber) {
        this.keyVersionNumber = keyVersionNumber;
    }

    public String getCertficateID() {
        return certficateID;
    }

    public void setCertficateID(String certficateID) {
        this.certficateID = certficateID;
    }

    public String getSemsPkCertificate() {
        return semsPkCertificate;
    }

    public void setSemsPkCertificate(String semsPkCertificate) {
        this.semsPkCertificate = semsPkCertificate;
    }
}
