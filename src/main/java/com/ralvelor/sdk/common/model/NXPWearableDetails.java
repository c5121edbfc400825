/*
 * The connected wearable as the app describes it when adding a card.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * Serializable record of the connected wearable as five strings, each null until its setter is
 * called. Nothing here checks format or presence before the object is passed on.
 */
public class NXPWearableDetails implements Serializable {

    private String deviceName;
    /**
     * Free-form text; no address format is checked when it is set.
     */
    private String deviceAddress;
    private String firmwareVersion;
    /**
     * masterUID and seId are independent strings, and nothing here links one to the other.
     */
    private String masterUID;
    private String seId;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getMasterUID() {
        return masterUID;
    }

    public void setMasterUID(String masterUID) {
        this.masterUID = masterUID;
    }

    public String getSeId() {
        return seId;
    }

    public void setSeId(String seId) {
        this.seId = seId;
    }

}
