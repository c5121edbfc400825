/*
 * Device description sent with login, eligibility and ticket requests.
 */
package com.ralvelor.sdk.common.model;

import com.ralvelor.sdk.pay.model.ChannelSecurityContext;
import java.io.Serializable;

/**
 * Serializable bean of seventeen device properties: fifteen strings, the nfcCapable flag and a
 * ChannelSecurityContext. Each getter and setter reads or stores the field directly, without
 * validation or copying, so unset strings and the context read as null.
 */
public class DeviceInfo implements Serializable {

    private String deviceName;
    private String deviceModel;
    /**
     * Free text here, unlike DeviceDetails, which uses the DeviceType enum; callers must agree on
     * the spelling of its values.
     */
    private String deviceType;
    private String deviceBrand;
    private String deviceIDType;
    private String deviceManufacturer;
    private String hostDeviceID;
    private String buildID;
    private String formFactor;
    private String imei;
    private String msisdn;
    private String osName;
    private String osVersion;
    private String serialNumber;
    private String storageTechnology;
    /**
     * A primitive flag that defaults to false, so a DeviceInfo whose flag was never set reports
     * the device as not NFC capable.
     */
    private boolean nfcCapable;
    /**
     * The setter stores the caller's object and the getter returns that same object, so later
     * changes made through either reference are visible in this DeviceInfo. Serializing a
     * DeviceInfo also serializes this object, so when it is non-null its class must be
     * Serializable, or writing fails with NotSerializableException.
     */
    private ChannelSecurityContext channelSecurityContext;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceIDType() {
        return deviceIDType;
    }

    public void setDeviceIDType(String deviceIDType) {
        this.deviceIDType = deviceIDType;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getHostDeviceID() {
        return hostDeviceID;
    }

    public void setHostDeviceID(String hostDeviceID) {
        this.hostDeviceID = hostDeviceID;
    }

    public String getBuildID() {
        return buildID;
    }

    public void setBuildID(String buildID) {
        this.buildID = buildID;
    }

    public String getFormFactor() {
        return formFactor;
    }

    public void setFormFactor(String formFactor) {
        this.formFactor = formFactor;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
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

    public String getStorageTechnology() {
        return storageTechnology;
    }

    public void setStorageTechnology(String storageTechnology) {
        this.storageTechnology = storageTechnology;
    }

    /**
     * Follows the bean rule for boolean properties: the property is exposed as nfcCapable through
     * this is-prefixed getter.
     */
    public boolean isNfcCapable() {
        return nfcCapable;
    }

    public void setNfcCapable(boolean nfcCapable) {
        this.nfcCapable = nfcCapable;
    }

    public ChannelSecurityContext getChannelSecurityContext() {
        return channelSecurityContext;
    }

    public void setChannelSecurityContext(ChannelSecurityContext channelSecurityContext) {
        this.channelSecurityContext = channelSecurityContext;
    }

}
