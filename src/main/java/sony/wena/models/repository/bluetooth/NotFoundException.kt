/*
 * Common parent for missing GATT service and characteristic errors.
 */
package sony.wena.models.repository.bluetooth

open class NotFoundException : GattException()
