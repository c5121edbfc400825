/*
 * Defines the shapes of activity-log data: segments that hold a payload, and one-day records tied
 * to a UTC date that can be encrypted. Day records store values by minute offset from UTC
 * midnight. The minute-map variant derives the first and last timestamps and turns offsets into
 * Dates, cropped to a requested range. Date-keyed segments can be split into runs of readings
 * spaced 1 to 15 minutes apart.
 */
package sony.wena.models.entity.activitylog

import android.os.Parcelable
import java.util.Date
import java.util.concurrent.TimeUnit
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.util.DateRange
import sony.wena.util.until
import sony.wena.util.extension.addDay
import sony.wena.util.extension.addMinute
import sony.wena.util.extension.utcCalendarOf

interface ActivityLog {

    interface Segment<D> : Parcelable {
        val data: D
    }

    /**
     * シンプルなマップの形で読み取れるオプションを持つセグメント
     */
    interface MapSegment<K, V> : Segment<Map<K, V>>

    interface DateMapSegment<V> : MapSegment<Date, V> {

        /**
         * Sorting by time first makes the gap check between neighbours meaningful. For example,
         * 10:00, 10:05 and 10:30 give two maps, since the 25-minute gap exceeds the limit. Two
         * readings less than a minute apart also start a new map.
         */
        fun splitByContinuous(): List<Map<Date, V>> {
            return data.toSortedMap()
                .toList()
                // 前の日時から1分以上15分以内の間隔であれば連続とみなす
                .splitByContinuous { (past, _), (current, _) ->
                    past.time + TimeUnit.MINUTES.toMillis(1) <= current.time &&
                        current.time <= past.time + TimeUnit.MINUTES.toMillis(15)
                }
                .map { it.toMap() }
        }
    }

    interface OneDay<D, E>: Parcelable, Encryptable<E> {
        val data: D
        val utcDate: Datestamp
        /**
         * Spans UTC midnight of utcDate up to, but not including, the next midnight.
         */
        val range: DateRange
            get() = utcCalendarOf(this.utcDate).let { today ->
                today.time.until(today.addDay(1).time)
            }
        val firstTimeStamp: Date
        val lastTimestamp: Date
    }

    interface MapOneDay<K, V, T> : OneDay<Map<K, V>, T>

    interface MinutesMapOneDay<V, T> : MapOneDay<Int, V, T> {

        /**
         * Throws if data is empty, since a sorted map has no first key.
         */
        override val firstTimeStamp: Date
            get() = utcCalendarOf(utcDate).addMinute(data.toSortedMap().firstKey()).time

        override val lastTimestamp: Date
            get() = utcCalendarOf(utcDate).addMinute(data.toSortedMap().lastKey()).time

        fun toDateMap(rangeFilter: DateRange): Map<Date, V> = toDateMapTo(mutableMapOf(), rangeFilter)

        /**
         * rangeFilter と重なる分の値を、日の始まりからの分数のキーを日時に変換して destination に追加する
         */
        fun <M : MutableMap<in Date, in V>> toDateMapTo(
            destination: M,
            rangeFilter: DateRange
        ): M = when {
            rangeFilter.isEmpty() -> destination
            rangeFilter.endInclusive < range.start || range.endExclusive <= rangeFilter.start -> destination
            else -> {
                // The filter bounds become whole minutes since the day start. A value stamped at a
                // minute ends that minute (as in DateRange.containsEndExclusive), so the filter's
                // closing minute counts and its opening one belongs to the range before: a filter
                // from 01:30:40 to 02:10 gives 91..130, one from 05:00 to 05:00 next day 301..1740.
                val durationFilter = TimeUnit.MILLISECONDS.toMinutes(
                    rangeFilter.start.time - range.start.time
                ).toInt() + 1..
                    TimeUnit.MILLISECONDS.toMinutes(
                    rangeFilter.endInclusive.time - range.start.time
                ).toInt()

                val dataTime = range.start.time
                data.filterKeys { k -> k in durationFilter }
                    .mapKeys { (k, _) -> Date(dataTime + TimeUnit.MINUTES.toMillis(k.toLong())) }
                    .run(destination::putAll)

                destination
            }
        }
    }

    interface EncryptedOneDay<T> : Parcelable, Decryptable<T> {

        val utcDate: Datestamp
        val encrypted: String
        val iv: String
    }
}
