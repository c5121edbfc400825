/*
 * Enumerates the operating systems a device can report: Android or an embedded OS.
 */
package com.ralvelor.sdk.pay.enums;

/**
 * The operating system: Android Other
 */
public enum OsName {
    ANDROID,
    EMBEDDED_OS
}
