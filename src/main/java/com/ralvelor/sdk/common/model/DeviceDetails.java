/*
 * Phone description sent with MIFARE requests.
 */
package com.ralvelor.sdk.common.model;

import com.ralvelor.sdk.common.enums.DeviceOS;
import com.ralvelor.sdk.common.enums.DeviceType;
import java.io.Serializable;

/**
 * Serializable bean that describes a phone: its IMEI and serial number, a display name, the OS as
 * a DeviceOS value plus version text, and a DeviceType. Each getter and setter works without
 * checks, so every field stays null until set.
 */
public class DeviceDetails implements Serializable {

    private String imei;
    private String name;
    /**
     * Stored as enums here, whereas DeviceInfo keeps the OS name and device type as plain strings.
     */
    private DeviceOS os;
    private String osVersion;
    private String serialNumber;
    private DeviceType type;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DeviceOS getOs() {
        return os;
    }

    public void setOs(DeviceOS os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

}
