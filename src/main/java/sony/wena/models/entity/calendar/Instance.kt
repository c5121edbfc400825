/*
 * Models one occurrence of a calendar event read from the Android calendar provider's instances
 * table, and turns such occurrences into device packets. find queries a time range for given
 * calendars, filtered by day number and visibility and sorted for display. It maps each row
 * through the ContentValues constructor using the Columns descriptors. toPacket numbers the
 * results from one and encodes each after the shared little-endian header from createHeaderBuffer,
 * while empty lists and errors become single header-based packets. Parcel support writes and reads
 * the fields in one fixed order.
 */
package sony.wena.models.entity.calendar

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.CalendarContract

import io.reactivex.Single

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import sony.wena.models.entity.BooleanColumn
import sony.wena.models.entity.Column
import sony.wena.models.entity.DateColumn
import sony.wena.models.entity.IntColumn
import sony.wena.models.entity.StringColumn
import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.get
import sony.wena.models.entity.getOrNull
import sony.wena.util.encode
import sony.wena.util.toBitFlag
import sony.wena.util.putAsWenaDate
import sony.wena.util.toPacket
import sony.wena.util.query
import sony.wena.util.extension.iterable
import sony.wena.util.extension.clearTime
import sony.wena.util.extension.addHour

data class Instance(
  val id: Int,
  val eventId: Int,
  val calendarId: Int,
  val title: String,
  val location: String?,
  val begin: Date,
  val end: Date,
  val startDay: Int,
  val endDay: Int,
  val isAllDay: Boolean,
  val isVisible: Boolean
) : Parcelable {

  /**
   * Builds an instance from one provider row; only location may be missing, and every other column
   * is read with get.
   */
  constructor(values: ContentValues) : this(
    values[Columns.id],
    values[Columns.eventId],
    values[Columns.calendarId],
    values[Columns.title],
    values.getOrNull(Columns.location),
    values[Columns.begin],
    values[Columns.end],
    values[Columns.startDay],
    values[Columns.endDay],
    values[Columns.isAllDay],
    values[Columns.isVisible]
  )

  /**
   * The buffer holds the header capacity plus the encoded title and location lengths, and those
   * lengths are also written as single bytes so the receiver can split the trailing text. A null
   * location contributes zero bytes.
   */
  private fun toPacket(index: Int, count: Int): Packet {
    val titleBytes = title.encode(127)
    val locationBytes = location?.encode(127) ?: byteArrayOf()
    val payload = createHeaderBuffer(titleBytes.size + locationBytes.size)
      .put(index.toByte())
      .put(count.toByte())
      .put(titleBytes.size.toByte())
      .put(locationBytes.size.toByte())
      .put(isAllDay.toBitFlag())
      .putAsWenaDate(begin)
      .putAsWenaDate(end)
      .put(titleBytes)
      .put(locationBytes)
    return payload.toPacket()
  }

  override fun describeContents(): Int = 0

  /**
   * Booleans become 0 or 1 ints and dates are serialized; CREATOR reads them in exactly this
   * order, so both must change together.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeInt(eventId)
    dest.writeInt(calendarId)
    dest.writeString(title)
    dest.writeString(location)
    dest.writeSerializable(begin)
    dest.writeSerializable(end)
    dest.writeInt(startDay)
    dest.writeInt(endDay)
    dest.writeInt(if (isAllDay) 1 else 0)
    dest.writeInt(if (isVisible) 1 else 0)
  }

  companion object {
    private val uri: Uri = CalendarContract.Instances.CONTENT_URI

    @JvmField
    val CREATOR: Parcelable.Creator<Instance> = object : Parcelable.Creator<Instance> {
      override fun createFromParcel(source: Parcel): Instance =
        Instance(
          source.readInt(),
          source.readInt(),
          source.readInt(),
          source.readString()!!,
          source.readString(),
          source.readSerializable() as Date,
          source.readSerializable() as Date,
          source.readInt(),
          source.readInt(),
          source.readInt() != 0,
          source.readInt() != 0
        )

      override fun newArray(size: Int): Array<Instance?> =
        arrayOfNulls(size)
    }

    /**
     * Returns the day number that the provider's startDay and endDay columns use, counting whole
     * days since the epoch on top of 2440588.
     */
    private fun toJulianDates(date: Date): Int {
      val calendar = GregorianCalendar(TimeZone.getDefault(), Locale.getDefault())
      calendar.time = date
      calendar.clearTime()
      // Moving to local noon keeps the UTC day the same as the local day for offsets up to twelve
      // hours; in UTC+9, local noon is 03:00 UTC that same day, so the division by days lands on
      // it.
      calendar.addHour(12)

      // Makes the calendar purely Gregorian, with no switch to Julian rules for early dates.
      calendar.gregorianChange = Date(Long.MIN_VALUE)
      val millis = calendar.timeInMillis
      return 2440588 + TimeUnit.MILLISECONDS.toDays(millis).toInt()
    }

    /**
     * Emits the matching instances, or an error when calendarIds is empty or the cursor is null;
     * limit is passed through to the query.
     */
    fun find(resolver: ContentResolver, calendarIds: List<Int>, begin: Date, end: Date, limit: Int? = null): Single<List<Instance>> =
      Single
        .create<List<Instance>> {
          if (calendarIds.isEmpty()) {
            throw IllegalArgumentException("calendarIds is empty.")
          }

          // The instances URI needs the range appended as begin and end millisecond path segments.
          val uri = uri
            .buildUpon()
            .let { ContentUris.appendId(it, begin.time) }
            .let { ContentUris.appendId(it, end.time) }
            .build()

          val julianBegin = toJulianDates(begin)
          val julianEnd = toJulianDates(end)

          // An instance matches when it starts or ends on a day within the range and is visible;
          // ids [1, 4] become "calendar_id IN (1, 4)".
          val selection = "" +
            "calendar_id IN (${calendarIds.joinToString()}) AND " +
            "(" +
            "startDay BETWEEN $julianBegin AND $julianEnd OR " +
            "endDay BETWEEN $julianBegin AND $julianEnd" +
            ") AND " +
            "visible = 1"
          // Orders by start day with all-day instances first, then by time, with _id breaking
          // ties.
          val sortOrder = "startDay ASC, allDay DESC, begin ASC, end ASC, _id ASC"
          val instances = resolver.query(uri, orderBy = sortOrder, where = selection, select = Columns.list, limit = limit) {
            it
              .iterable()
              .map(::Instance)
          }
          if (instances != null) {
            it.onSuccess(instances)
          } else {
            it.onError(IllegalStateException("Cursor is null"))
          }
        }

    private fun getEmptyPacket(): List<Packet> =
      listOf(createHeaderBuffer().toPacket())

    /**
     * Numbers packets from one, so three instances give index/count 1/3, 2/3, 3/3.
     */
    fun toPacket(events: Collection<Instance>): List<Packet> {
      if (events.isEmpty()) {
        return getEmptyPacket()
      }

      return events
        .mapIndexed { index, instance -> instance.toPacket(index + 1, events.size) }
    }

    val errorPacket: List<Packet>
      get() = listOf(createHeaderBuffer().put(0xFF.toByte()).toPacket())

    /**
     * Every packet starts from this buffer, which holds the command byte in little-endian order;
     * callers append their fields after it.
     */
    private fun createHeaderBuffer(additionalCapacity: Int = 0): ByteBuffer =
      ByteBuffer
        .allocate(14 + additionalCapacity)
        .order(ByteOrder.LITTLE_ENDIAN)
        .put(0x02.toByte()) // コマンド
  }

  /**
   * Names the provider columns; list is the projection passed to the query and read back by the
   * ContentValues constructor.
   */
  private object Columns {
    val id = IntColumn("_id")
    val eventId = IntColumn("event_id")
    val calendarId = IntColumn("calendar_id")
    val title = StringColumn("title")
    val location = StringColumn("eventLocation")
    val begin = DateColumn("begin")
    val end = DateColumn("end")
    val startDay = IntColumn("startDay")
    val endDay = IntColumn("endDay")
    val isAllDay = BooleanColumn("allDay")
    val isVisible = BooleanColumn("visible")

    val list: List<Column<*>> = listOf(
      id,
      eventId,
      calendarId,
      title,
      location,
      begin,
      end,
      startDay,
      endDay,
      isAllDay,
      isVisible
    )
  }
}

/**
 * Lets any list of Instance call the Instance-level toPacket conversion as an extension.
 */
fun List<Instance>.toPacket(): List<Packet> = Instance.toPacket(this)
