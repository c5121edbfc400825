/*
 * Reply to the mobile device query: the user's phones.
 */
package com.ralvelor.sdk.common.model;

import java.util.List;

public class MobileDeviceDetail extends Response {

    private List<DeviceInstance> deviceInstances;

    public List<DeviceInstance> getDeviceInstances() {
        return deviceInstances;
    }

    public void setDeviceInstances(List<DeviceInstance> deviceInstances) {
        this.deviceInstances = deviceInstances;
    }

}
