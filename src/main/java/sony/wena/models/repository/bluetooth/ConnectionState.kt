/*
 * Mirrors the four BluetoothGatt connection states as an enum, translating the platform's int
 * codes into enum values and exposing a connected check.
 */
package sony.wena.models.repository.bluetooth

import android.bluetooth.BluetoothGatt
import timber.log.Timber

enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING;

    companion object {
        /**
         *  The Android code uses int internally so we need to parse them from int to [ConnectionState].
         *  (cast to int would be broken on the other hand because it uses ordinal value internally.)
         */
        fun valueOf(state: Int): ConnectionState? = when (state) {
            BluetoothGatt.STATE_CONNECTED -> CONNECTED
            BluetoothGatt.STATE_CONNECTING -> CONNECTING
            BluetoothGatt.STATE_DISCONNECTED -> DISCONNECTED
            BluetoothGatt.STATE_DISCONNECTING -> DISCONNECTING
            else -> {
                Timber.w("Unknown connection state $state")
                null
            }
        }
    }

    /**
     * Only CONNECTED counts; CONNECTING and DISCONNECTING both report false.
     */
    val isConnected: Boolean get() = this == CONNECTED
}
