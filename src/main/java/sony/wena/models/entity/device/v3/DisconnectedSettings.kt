/*
 * Holds the disconnect timeout setting and encodes it as a two-byte packet: the type, then the
 * duration in steps of five.
 */
package sony.wena.models.entity.device.v3

import android.os.Parcelable

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.parcelize.Parcelize

import sony.wena.models.entity.device.Packet

/**
 * 時間切れ判定の設定データを表す
 */
@Parcelize
data class DisconnectedSettings(
    val enable: Boolean = false,
    val duration: Int = durationList.first(),
) : Parcelable, Packet {

    init {
        // Construction, including through copy, fails with IllegalArgumentException for any
        // duration not in durationList.
        require(durationList.contains(duration)) { "duration:$duration" }
    }

    override val values: ByteArray
        get() = ByteBuffer.allocate(2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(TYPE)
            .put((if (enable) (duration / 5) else 0).toByte())
            .array()

    companion object {
        val durationList = listOf(5, 10, 15, 30, 60, 120, 180, 240, 300)

        private const val TYPE = 0x09.toByte()
    }
}
