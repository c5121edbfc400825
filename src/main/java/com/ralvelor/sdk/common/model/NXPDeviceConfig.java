/*
 * Describes the wearable model to the server: model and OEM names.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

public class NXPDeviceConfig implements Serializable {

    private String modelName;
    private String oemName;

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

}
