/*
 * Captures a moment and a time zone and encodes them as two device packets: the time, then the
 * zone's UTC offset.
 */
package sony.wena.models.entity

import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.device.Packet
import sony.wena.util.putAsWenaDate
import sony.wena.util.toPacket

@Parcelize
data class TimeSettings(val date: Date, val timeZone: TimeZone) : Parcelable {
    /**
     * Offset in milliseconds at this date, so daylight saving applies. For example, +5:30 is
     * 19,800,000 ms, which gives hour byte 5 and minute byte 30. Negative zones make both bytes
     * negative.
     */
    private val offset = timeZone.getOffset(date.time)

    constructor(calendar: Calendar) : this(calendar.time, calendar.timeZone)

    constructor() : this(Calendar.getInstance())

    fun toPackets(): List<Packet> {
        return listOf(toTimePacket(), toTimeZonePacket())
    }

    /**
     * The buffer leaves four bytes after the leading type byte for putAsWenaDate.
     */
    private fun toTimePacket() =
        ByteBuffer
            .allocate(5).order(ByteOrder.LITTLE_ENDIAN)
            .put(0x10)
            .putAsWenaDate(date)
            .toPacket()

    // UTC offset as whole hours followed by the remaining minutes
    private fun toTimeZonePacket(): Packet =
        ByteBuffer
            .allocate(3).order(ByteOrder.LITTLE_ENDIAN)
            .put(0x11)
            .put((offset / (60 * 60 * 1000)).toByte())
            .put((offset / (60 * 1000) % 60).toByte())
            .toPacket()
}
