/*
 * Holds device time as seconds after the offset, converting from raw 32-bit device values and from
 * Java dates.
 */
package sony.wena.models.entity.calendar

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import java.util.Date

/**
 * The time used in WENA components is unix time with date offset.
 * The offset is 1577836800, which is unix time at 2020-01-01 00:00:00(UTC).
 */
@Parcelize
data class WenaDate(val time: Long) : Parcelable {
    companion object {
        val offset = Date(1577836800 * 1000L)
    }

    /**
     * Reads the Int as unsigned 32-bit, so -1 becomes 4294967295 rather than a negative time.
     */
    constructor(time: Int) : this(time.toLong() and 0xffffffff)
    /**
     * Integer division drops any sub-second part of the Date.
     */
    constructor(javaDate: Date) : this((javaDate.time - offset.time) / 1000)

    @IgnoredOnParcel
    val timeInt = time.toInt()

    @IgnoredOnParcel
    val javaDate = Date(time * 1000 + offset.time)
}
