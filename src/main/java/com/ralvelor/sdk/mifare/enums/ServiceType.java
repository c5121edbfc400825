/*
 * Categories of service: transit, loyalty, prepaid or access.
 */
package com.ralvelor.sdk.mifare.enums;

public enum ServiceType {
    TRANSIT, LOYALTY, PREPAID, ACCESS
}
