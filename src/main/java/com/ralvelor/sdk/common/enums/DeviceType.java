/*
 * Device form factors: mobile, wearable or tablet.
 */
package com.ralvelor.sdk.common.enums;

public enum  DeviceType {
    MOBILE,
    WEARABLE,
    TABLET
}
