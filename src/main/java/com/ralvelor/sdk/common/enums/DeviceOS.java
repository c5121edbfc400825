/*
 * Operating systems a device can run: Android or iOS.
 */
package com.ralvelor.sdk.common.enums;

public enum DeviceOS {
    ANDROID,
    IOS
}
