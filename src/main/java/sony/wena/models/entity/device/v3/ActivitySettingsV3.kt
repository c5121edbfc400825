/*
 * Turns ActivitySettings into the two little-endian packets for activity settings, returned in
 * order: a target packet, then a body information packet. Each packet starts with its own type
 * byte, followed by fixed-width fields.
 */
package sony.wena.models.entity.device.v3

import java.nio.ByteBuffer
import java.nio.ByteOrder

import sony.wena.models.entity.Gender
import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.util.toBitFlag
import sony.wena.util.toPacket

object ActivitySettingsV3 {

    private const val TARGET_TYPE: Byte = 0x17
    private const val BODY_INFO_TYPE: Byte = 0x1D

    /**
     * 活動量設定を目標値パケットと身体情報パケットに変換する
     */
    fun packetsOf(activitySettings: ActivitySettings): List<Packet> {

        // Six bytes: the type, the notification flag, then the target as a four-byte little-endian
        // int.
        val targetPacket = ByteBuffer.allocate(6)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(TARGET_TYPE)
            .put(activitySettings.notificationEnabled.toBitFlag())
            .putInt(activitySettings.target)
            .toPacket()

        // Ten bytes: type, gender, two-byte year, month, day, height and weight. Month is sent one
        // above dateOfBirth.month. Height and weight are scaled by ten and truncated, so 172.56
        // becomes 1725.
        val bodyInfoPacket = ByteBuffer.allocate(10)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(BODY_INFO_TYPE)
            .put(
                when (activitySettings.gender) {
                    Gender.Female -> 0
                    Gender.Male -> 1
                }.toByte()
            )
            .putShort(activitySettings.dateOfBirth.year.toShort())
            .put(activitySettings.dateOfBirth.month.inc().toByte())
            .put(activitySettings.dateOfBirth.day.toByte())
            .putShort((activitySettings.height * 10.0).toInt().toShort())
            .putShort((activitySettings.weight * 10.0).toInt().toShort())
            .toPacket()

        return listOf(targetPacket, bodyInfoPacket)
    }
}
