/*
 * Holds the device version and serial number and parses them from raw bytes. The first eight bytes
 * become the version and the next four become a little-endian serial.
 */
package sony.wena.models.entity.device.v3

import android.os.Parcelable

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.parcelize.Parcelize

/**
 * デバイスの情報を表す
 * @property version デバイス本体のバージョン情報
 * @property serialNumber シリアルナンバー
 */
@Parcelize
data class DeviceInfo(
    val version: ThirdDeviceVersion,
    val serialNumber: Int
) : Parcelable {

    val serialNumberAsString: String
        get() = serialNumber.toString()


    companion object {
        private const val VERSION_LENGTH = 0x08
        // Input needs at least twelve bytes. Parse rejects shorter input with
        // IllegalArgumentException and ignores any bytes after the twelfth.
        private const val LENGTH = VERSION_LENGTH + Int.SIZE_BYTES

        /**
         * 取得したデータからデバイス情報に変換する
         * @param bytes デバイスから取得したバイトデータ
         * @return 変換したデバイス情報
         * @throws IllegalArgumentException データ長が足りない場合
         */
        fun parse(bytes: ByteArray): DeviceInfo {
            require(bytes.size >= LENGTH) { "Not enough data. ${bytes.size} < $LENGTH" }

            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            val version = ThirdDeviceVersion.from(ByteArray(VERSION_LENGTH).also { buffer.get(it) })
            // Reads bytes 8 to 11, because reading the version already advanced the buffer. Bytes
            // 01 00 00 00 give serial 1.
            val serial = buffer.int

            return DeviceInfo(version, serial)
        }
    }
}
