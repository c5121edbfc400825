/*
 * Sealed root for Bluetooth being unavailable or unsupported, so a when over its subclasses can be
 * exhaustive.
 */
package sony.wena.models.repository.bluetooth

sealed class BluetoothException : Exception() {
    class BluetoothNotAvailableException : BluetoothException()
    class BluetoothNotSupportedException : BluetoothException()
}
