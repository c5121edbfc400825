/*
 * Wearable description sent with card eligibility checks.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * Serializable record of three strings, the name, model name and serial number, each null until
 * set. It is a narrower shape than WearableInfo, with no OEM, maker, firmware or connection time.
 */
public class WearableDevice implements Serializable {

    private String name;
    private String modelName;
    private String serialNumber;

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

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

}
