/*
 * The wearable the wallet is linked to: its secure element id and master UID, its name, address,
 * firmware and maker, and whether it was the last one connected.
 */
package com.ralvelor.wallet.common.model;

public class WearableDetails {

    private String seId;
    private String masterUID;
    private String deviceName;
    private String deviceAddress;
    private String firmwareVersion;
    private String manufacturer;
    private boolean lastConnected;

    public String getSeId() {
        return seId;
    }

    public void setSeId(String seId) {
        this.seId = seId;
    }

    public String getMasterUID() {
        return masterUID;
    }

    public void setMasterUID(String masterUID) {
        this.masterUID = masterUID;
    }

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

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setLastConnected(boolean lastConnected) {
        this.lastConnected = lastConnected;
    }
}
