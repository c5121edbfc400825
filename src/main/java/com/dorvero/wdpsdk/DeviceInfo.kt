/*
 * Read-only device identification data, chip destination ID and version that only this module can
 * construct.
 */
package com.dorvero.wdpsdk

/**
 * Data class containing device information.
 *
 * @property deviceIdentificationData the device-related information.
 * @property chipDestinationId the device ID.
 * @property deviceVersion the device version information.
 */
data class DeviceInfo internal constructor(
    val deviceIdentificationData : String,
    val chipDestinationId : String,
    val deviceVersion: String
) {
    /**
     * The two literals are joined with plus only to keep source lines short, and the output stays
     * on one line.
     */
    override fun toString(): String {
        return "DeviceInfo(deviceIdentificationData=$deviceIdentificationData, " +
                "chipDestinationId=$chipDestinationId, deviceVersion=$deviceVersion)"
    }
}
