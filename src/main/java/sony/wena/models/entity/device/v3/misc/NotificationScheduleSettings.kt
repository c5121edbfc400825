/*
 * Packs the on/off state of notifications and of schedules into a three-byte packet: a fixed type
 * byte followed by one flag byte for each.
 */
package sony.wena.models.entity.device.v3.misc

import java.nio.ByteBuffer
import java.nio.ByteOrder

import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.device.notification.NotificationSettings
import sony.wena.models.entity.device.v3.schedule.ScheduleSettings
import sony.wena.util.toBitFlag

/**
 * Packet class of several functions for notification and schedule.
 */
class NotificationScheduleSettings(
        val notification: Boolean,
        val schedule: Boolean
) : Packet {

    /**
     * Only the enable flags are taken from the full settings objects, so nothing else in them
     * reaches the packet.
     */
    constructor(notification: NotificationSettings, schedule: ScheduleSettings)
            : this(notification.enable, schedule.enable)

    override val values: ByteArray get() {
        // Only single bytes are written, so the little-endian order has no effect on the result.
        return ByteBuffer.allocate(3)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(TYPE)
                .put(notification.toBitFlag())
                .put(schedule.toBitFlag())
                .array()
    }

    companion object {
        private const val TYPE: Byte = 0x12
    }
}
