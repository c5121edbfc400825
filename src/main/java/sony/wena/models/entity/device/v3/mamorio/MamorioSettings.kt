/*
 * Serializes a Mamorio on/off flag and its two-part ID into a six-byte big-endian packet. The
 * packet starts with a fixed type byte, then the flag byte, then major and minor as two bytes
 * each.
 */
package sony.wena.models.entity.device.v3.mamorio

import android.os.Parcelable

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.parcelize.Parcelize

import sony.wena.models.entity.device.Packet
import sony.wena.util.toBitFlag

/**
 * Value class for the Mamorio settings of level 3 compatible devices.
 *
 * @param enabled whether the Mamorio setting is enabled or not.
 * @param mamorioId MamorioId of the target device.
 */
@Parcelize
data class MamorioSettings(val enabled: Boolean, val mamorioId: MamorioId) : Parcelable,
        Packet {

    override val values: ByteArray get() {
        // Six bytes are one type byte, one flag byte and two shorts. toShort keeps only the low 16
        // bits, so a major of 70000 is written as 4464.
        return ByteBuffer.allocate(6)
                .order(ByteOrder.BIG_ENDIAN)
                .put(TYPE)
                .put(enabled.toBitFlag())
                .putShort(mamorioId.major.toShort())
                .putShort(mamorioId.minor.toShort())
                .array()
    }

    companion object {
        private const val TYPE: Byte = 0x0A
    }
}
