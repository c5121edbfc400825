/*
 * Enumerates device types for Visa: phone, tablet or wearable device.
 */
package com.ralvelor.sdk.pay.enums;

/**
 * VISA Device Type
 */
public enum VisaDeviceType {
    PHONE,
    TABLET,
    WEARABLE_DEVICE
}
