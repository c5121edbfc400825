/*
 * Pairs each 0x2902 descriptor payload with the Boolean passed to setCharacteristicNotification.
 * NOTIFICATION and INDICATION both enable the local subscription, and DISABLE turns it off.
 */
package sony.wena.util.bluetooth

import android.bluetooth.BluetoothGattDescriptor

enum class NotificationType(
    private val valueList: List<Byte>,
    val notify: Boolean
) {
    NOTIFICATION(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, true),
    INDICATION(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, true),
    DISABLE(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, false),
    ;

    constructor(value: ByteArray, notify: Boolean) : this(value.toList(), notify)

    /**
     * Each access builds a new array from the stored list, so a caller that changes the returned
     * bytes cannot alter the enum constant.
     */
    val value: ByteArray
        get() = valueList.toByteArray()
}
