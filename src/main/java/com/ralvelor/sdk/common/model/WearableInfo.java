/*
 * A wearable as the server knows it.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * Serializable record of seven strings that describe a wearable the server knows. Six of them have
 * the same names as the fields of NXPSecureElementInfo, and toNXPSEInfo copies those six into a
 * new object.
 */
public class WearableInfo implements Serializable {

    private String name;
    private String modelName;
    private String oemName;
    private String serialNumber;
    private String firmwareVersion;
    private String manufacturer;
    /**
     * Kept as text and never parsed here; it is the one field that toNXPSEInfo does not carry
     * across.
     */
    private String lastConnected;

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

    public String getLastConnected() {
        return lastConnected;
    }

    public void setLastConnected(String lastConnected) {
        this.lastConnected = lastConnected;
    }

    /**
     * Makes a new NXPSecureElementInfo on each call and copies six fields into it one for one, so
     * nulls copy as nulls. The strings are shared rather than duplicated, which has no effect
     * because String is immutable. Setters called on this object later do not change an info
     * object already returned.
     */
    public NXPSecureElementInfo toNXPSEInfo() {
        NXPSecureElementInfo info = new NXPSecureElementInfo();
        info.setName(name);
        info.setModelName(modelName);
        info.setOemName(oemName);
        info.setSerialNumber(serialNumber);
        info.setFirmwareVersion(firmwareVersion);
        info.setManufacturer(manufacturer);
        return info;
    }

}
