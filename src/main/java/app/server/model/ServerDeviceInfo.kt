/*
 * Bundles device identification data, a chip destination id and a device version, all strings.
 */
package app.server.model

data class ServerDeviceInfo(
    val deviceIdentificationData: String,
    val chipDestinationId: String,
    val deviceVersion: String
)
