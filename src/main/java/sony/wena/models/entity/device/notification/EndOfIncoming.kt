/*
 * A packet holding only its type byte 1, with no body after it.
 */
package sony.wena.models.entity.device.notification

import sony.wena.models.entity.device.Packet

object EndOfIncoming: Packet {
    private const val TYPE: Byte = 1

    override val values: ByteArray
        get() = byteArrayOf(TYPE)
}
