/*
 * Public view of a wearable's secure element as the server lists it.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * Serializable record of six strings that name a secure element's model, OEM, maker, serial number
 * and firmware, all set through setters. WearableInfo.toNXPSEInfo builds one by copying its
 * matching fields one for one. It leaves out only lastConnected.
 */
public class NXPSecureElementInfo implements Serializable {

    private String name;
    private String modelName;
    private String oemName;
    /**
     * Held as a string, so leading zeros or letters in a serial number are kept exactly as given.
     */
    private String serialNumber;
    /**
     * Kept as text; nothing here parses, orders or compares firmware versions.
     */
    private String firmwareVersion;
    private String manufacturer;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

}
