/*
 * Holds a time of day checked to 0–23 hours and 0–59 minutes. toString writes it as zero-padded
 * "HH:mm" and parse reads "H:m" text back. The Moshi adapter goes through these two conversions,
 * while the parcel carries the two ints, hour first.
 */
package sony.wena.models.entity.calendar

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

data class HourAndMinute(
  val hourOfDay: Int,
  val minute: Int
) : Parcelable {
  /**
   * Every path that builds a value, including parse and the parcel creator, throws
   * IllegalArgumentException for an out-of-range field such as 24:00.
   */
  init {
    require(hourOfDay in 0..23)
    require(minute in 0..59)
  }

  override fun toString(): String =
    String.format("%02d:%02d", hourOfDay, minute)

  class JsonAdapter : com.squareup.moshi.JsonAdapter<HourAndMinute>() {

    override fun fromJson(reader: JsonReader): HourAndMinute =
      parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: HourAndMinute?) {
      writer.value(value.toString())
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(hourOfDay)
    dest.writeInt(minute)
  }

  companion object {
    fun parse(value: String): HourAndMinute {
      // "7:5" gives 07:05. Text with no colon throws on destructuring, text after a second colon
      // is ignored, and non-numeric parts throw NumberFormatException.
      val (hour, minute) = value.split(":")
      return HourAndMinute(hour.toInt(), minute.toInt())
    }

    @JvmField
    val CREATOR: Parcelable.Creator<HourAndMinute> = object : Parcelable.Creator<HourAndMinute> {
      // Reads hour then minute, the order writeToParcel uses.
      override fun createFromParcel(source: Parcel): HourAndMinute =
        HourAndMinute(source.readInt(), source.readInt())

      override fun newArray(size: Int): Array<HourAndMinute?> =
        arrayOfNulls(size)
    }

    val zero: HourAndMinute = HourAndMinute(0, 0)
  }
}
