package com.ralvelor.sdk.common.model;

/**
 * This Enum class represents different SE Modes.
 */
public enum NXPSEMode {

    /**
     * Embedded secure element
     */
    EMBEDDED,

    /**
     * BLE secure element
     */
    BLE
}
