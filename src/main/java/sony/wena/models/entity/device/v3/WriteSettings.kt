/*
 * Packet whose bytes are only the type byte 0x04, with no payload.
 */
package sony.wena.models.entity.device.v3

import sony.wena.models.entity.device.Packet

object WriteSettings : Packet {

    /* 1 byte */
    private const val TYPE: Byte = 0x04

    override val values: ByteArray
        get() = byteArrayOf(TYPE)
}
