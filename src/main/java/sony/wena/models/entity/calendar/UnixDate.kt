/*
 * Parcelable wrapper for Unix time in seconds, turned into a Date by scaling to milliseconds.
 */
package sony.wena.models.entity.calendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.util.Date

@Parcelize
data class UnixDate(val unixTime: Long) : Parcelable {
    fun toDate() = Date(unixTime * 1000)
}
