/*
 * A wearable paired with one of the user's phones.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * Serializable record of one wearable as four strings: name, model name, OEM name and serial
 * number. DeviceInstance keeps a List of these, one entry per wearable paired with that phone.
 */
public class WearableInfoList implements Serializable {

    private String name;
    private String modelName;
    private String oemName;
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

}
