/*
 * Lists the app's GATT services as singleton objects, with each service's characteristics exposed
 * as fields. Most services and characteristics are built from a 16-bit value that the parent class
 * places into its shared base UUID. The NFC service uses full UUID strings instead. Every
 * characteristic is made through the parent's characteristic helpers, so it records this object as
 * its service and carries a name used in its toString text.
 */
package sony.wena.models.repository.bluetooth.uuid

import java.util.UUID

/**
 * Gatts defined in local application.
 */
sealed class ThirdGatt(override val uuid: UUID) : WenaGattService() {

    /**
     * Expands a 16-bit value into the base UUID; for example, 0x4001 becomes
     * 4EFD4001-A6C1-16F0-062F-F196CF496695.
     */
    private constructor(uuid2bytes: Int) : this(uuid = from2Bytes(uuid2bytes))
    private constructor(uuid: String) : this(UUID.fromString(uuid))

    object Notification : ThirdGatt(0x4001) {
        @JvmField
        val notificationReport = characteristic(0x4002, name = "notificationReport")
    }

    object ActivityLog : ThirdGatt(0x3001) {
        @JvmField
        val activityLog = characteristic(0x3002, name = "activityLog")
    }

    object BleTerminal : ThirdGatt(0x4101) {
        @JvmField
        val rx = characteristic(0x4102, name = "rx")
        @JvmField
        val tx = characteristic(0x4103, name = "tx")
    }

    object FirmwareUpdate : ThirdGatt(0x4201) {
        @JvmField
        val rx = characteristic(0x4202, name = "rx")
        @JvmField
        val tx = characteristic(0x4203, name = "tx")
    }

    object AlexaMobileAccessory : ThirdGatt(0x4301) {
        @JvmField
        val tx = characteristic(0x4302, name = "tx")
        @JvmField
        val rx = characteristic(0x4303, name = "rx")
    }

    object StatusAndConfig : ThirdGatt(0x1501) {
        @JvmField
        val deviceMode = characteristic(0x1503, name = "deviceMode")
        @JvmField
        val deviceControl = characteristic(0x1514, name = "deviceControl")
        @JvmField
        val deviceInfo = characteristic(0x1520, name = "deviceInfo")
        @JvmField
        val deviceState = characteristic(0x1521, name = "deviceState")
    }

    /**
     * Takes full UUID strings because these identifiers do not follow the base UUID pattern.
     */
    object NxpNfc : ThirdGatt("0000FEE9-0000-1000-8000-00805F9B34FB") {
        @JvmField
        val rx = characteristic("D44BC439-ABFD-45A2-B575-925416129600", name = "rx")
        @JvmField
        val tx = characteristic("D44BC439-ABFD-45A2-B575-925416129601", name = "tx")
    }

}
