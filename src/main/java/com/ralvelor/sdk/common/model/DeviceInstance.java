/*
 * One mobile device of the user, with the wearables paired to it.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder pairing one phone's nickname and DeviceInfo with the wearables linked to
 * that phone; MobileDeviceDetail carries a list of these. Every field is a nullable reference,
 * stored exactly as the setter receives it, with no checks.
 */
public class DeviceInstance implements Serializable {

    private String nickName;
    private DeviceInfo deviceInfo;
    /**
     * The setter keeps the caller's list reference, so later changes the caller makes to that list
     * show through here. The field is null until it is set.
     */
    private List<WearableInfoList> wearableInfoList;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public List<WearableInfoList> getWearableInfoList() {
        return wearableInfoList;
    }

    public void setWearableInfoList(List<WearableInfoList> wearableInfoList) {
        this.wearableInfoList = wearableInfoList;
    }

}
