/*
 * Models a behavior log as typed, half-open time entries (sleep stages, walking, running,
 * exercise, stasis, not worn) whose ends fall on whole seconds. Entries are grouped into OneDay
 * sets tied to the UTC day their first element starts on. A OneDay is serialized through a
 * versioned okio buffer format and encrypted into EncryptedOneDayBehavior, and decrypt reverses
 * this. Segment gathers the entries that touch a date range across several days, sorted by start,
 * and can regroup them into days. Merging two days goes through SerialMapper, where
 * higher-priority types, then newer entries, cut away overlapping time from the others.
 */
package sony.wena.models.entity.activitylog

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import java.util.Date
import jp.co.draratro.wena.R
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.crypto.Encrypted
import sony.wena.models.repository.crypto.Crypto
import sony.wena.util.DateRange
import sony.wena.util.read
import sony.wena.util.until
import sony.wena.util.write
import sony.wena.util.extension.addDay
import sony.wena.util.extension.getThemeColorInt
import sony.wena.util.extension.minus
import sony.wena.util.extension.setFirstOfDay
import sony.wena.util.extension.utcCalendarOf

object Behavior :
    ActivityLog {
    const val ONE_DAY_TABLE = "EncryptedOneDayBehavior"


    /**
     * Delegates to Segment.from with this receiver as the source days.
     */
    fun Iterable<OneDay>.toSegment(
        range: DateRange,
        filter: (entry: Entry) -> Boolean = { true }
    ) = Segment.from(this, range, filter)

    // Splits the entries into runs where each entry starts where the previous one ended.
    fun splitByContinuous(entries: Iterable<Entry>): List<List<Entry>> {
        // A single list is walked by index so that each run can be returned as a subList view of
        // it. Input order is kept, not sorted; empty input gives an empty result. Example:
        // [0,10),[10,20),[25,30) gives [[0,10),[10,20)] and [[25,30)].
        val list = entries.toList()
        val iterator = list.iterator().withIndex()
        if (!iterator.hasNext()) return emptyList()
        val result = mutableListOf<List<Entry>>()
        var previous = iterator.next().value
        var from = 0
        while (iterator.hasNext()) {
            val indexed = iterator.next()
            val entry = indexed.value
            if (previous.endAtExclusive != entry.startAt) {
                result.add(list.subList(from, indexed.index))
                from = indexed.index
            }
            previous = indexed.value
        }
        // The last run is always closed here, so non-empty input yields at least one run.
        result.add(list.subList(from, list.size))
        return result
    }

    /**
     * Equality uses all three fields but compareTo uses only startAt, so sorted sets keep just one
     * of several entries that share a start.
     */
    data class Entry(
        val type: Type,
        val startAt: Date,
        val endAtExclusive: Date
    ) : Parcelable, Comparable<Entry> {
        constructor(type: Type, range: DateRange) :
                this(type, range.start, range.endExclusive)

        companion object {
            @JvmField
            val CREATOR = Creator()
            val ADAPTER = BufferAdapter()
        }

        class Creator : Parcelable.Creator<Entry> {
            /**
             * Reads in the order writeToParcel writes: type name, start, end. Type.valueOf throws
             * on a name that is not a constant.
             */
            override fun createFromParcel(parcel: Parcel): Entry =
                Entry(
                    Type.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date
                )

            override fun newArray(size: Int): Array<Entry?> =
                arrayOfNulls(size)
        }

        /**
         * Computed once, on first use.
         */
        val range: DateRange by lazy {
            startAt.until(endAtExclusive)
        }
        /**
         * Computed with the minus extension on Date; init requires it to be positive.
         */
        val duration = endAtExclusive - startAt

        /**
         * Inside the range and after its start, returns two copies that meet at date; otherwise
         * returns a list holding this entry alone.
         */
        fun split(date: Date): List<Entry> = if (range.contains(date) && date != range.start) {
            listOf(
                copy(endAtExclusive = date),
                copy(startAt = date)
            )
        } else {
            listOf(this)
        }

        /**
         * Cut dates are sorted first, and dates outside the range or equal to range.first are
         * skipped. Each piece starts where the previous one ended. Example: [10,40) with
         * {30,20,50} gives [10,20),[20,30),[30,40); 50 is ignored.
         */
        fun split(dates: Iterable<Date>): List<Entry> {
            val list = mutableListOf<Entry>()
            for (date in dates.sorted()) {
                if (date in range && date != range.start) {
                    val start = list.lastOrNull()?.endAtExclusive ?: startAt
                    list.add(
                        copy(
                            startAt = start,
                            endAtExclusive = date
                        )
                    )
                }
            }
            // With no usable cut this entry is returned alone; otherwise the tail from the last
            // cut to the original end is appended.
            if (list.isEmpty()) list.add(this)
            else list.add(copy(startAt = list.last().endAtExclusive))
            return list
        }

        /**
         * Every constructor and copy runs these checks, so any split or trim must leave a positive
         * length and start and end times that are whole seconds. A start of 1500 ms throws
         * IllegalArgumentException.
         */
        init {
            require(0L < duration) {
                "type:$type startAt:$startAt endAt:$endAtExclusive duration:$duration"
            }
            require(startAt.time % 1000L == 0L) { startAt.time }
            require(endAtExclusive.time % 1000L == 0L) { endAtExclusive.time }
        }

        /**
         * Entries with the same start compare as equal.
         */
        override fun compareTo(other: Entry): Int = startAt.compareTo(other.startAt)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type.name)
            dest.writeSerializable(startAt)
            dest.writeSerializable(endAtExclusive)
        }

        /**
         * Buffer layout: one type byte, then start and end through the shared date adapter.
         */
        class BufferAdapter : sony.wena.util.BufferAdapter<Entry>() {
            override fun BufferedSource.read(): Entry = Entry(
                read(Type.ADAPTER),
                read(sony.wena.util.BufferAdapter.dateAdapter),
                read(sony.wena.util.BufferAdapter.dateAdapter)
            )

            override fun BufferedSink.write(serializable: Entry) {
                write(serializable.type, Type.ADAPTER)
                write(serializable.startAt, sony.wena.util.BufferAdapter.dateAdapter)
                write(serializable.endAtExclusive, sony.wena.util.BufferAdapter.dateAdapter)
            }
        }

        /**
         * Returns the entry unchanged when start and end share a UTC day. Otherwise each piece
         * ends at the earlier of the next UTC day start and endAtExclusive. Example: 22:00 on D to
         * 03:00 on D+1 gives [22:00, 00:00) and [00:00, 03:00). An entry ending exactly at
         * midnight stays whole.
         */
        fun splitByUtcDay(): List<Entry> {
            if (Datestamp.fromDateAsUtc(startAt) == Datestamp.fromDateAsUtc(endAtExclusive)) {
                return listOf(this)
            }
            val entries = mutableListOf<Entry>()
            var segment = this
            val cal = utcCalendarOf(startAt)
            while (true) {
                val end = minOf(cal.addDay(1).setFirstOfDay().time, endAtExclusive)
                entries.add(segment.copy(endAtExclusive = end))
                if (end == endAtExclusive) break
                segment = segment.copy(startAt = end)
            }
            return entries
        }
    }

    /**
     * id is the single byte stored in the buffer format, and colorAttr is a theme attribute.
     * Declaration order is the merge priority, from UNKNOWN lowest to SLEEP_DEEP highest, so
     * reordering the constants changes how merges come out.
     */
    enum class Type(val id: Int, private val colorAttr: Int) {
        UNKNOWN(0x0, R.attr.AppThemeBehaviorColorNone),
        STASIS(0x9, R.attr.AppThemeBehaviorColorStasis),
        NOT_WEAR(0x01, R.attr.AppThemeBehaviorColorNone),
        EXERCISE(0x04, R.attr.AppThemeBehaviorColorRun),
        WALKING(0x02, R.attr.AppThemeBehaviorColorWalk),
        RUNNING(0x03, R.attr.AppThemeBehaviorColorRun),
        SLEEP_AWAKE(0x08, R.attr.AppThemeBehaviorColorSleep),
        SLEEP_REM(0x07, R.attr.AppThemeBehaviorColorSleep),
        SLEEP_LIGHT(0x06, R.attr.AppThemeBehaviorColorSleep),
        SLEEP_DEEP(0x05, R.attr.AppThemeBehaviorColorSleep);

        class BufferAdapter : sony.wena.util.BufferAdapter<Type>() {
            /**
             * An id with no matching constant makes the !! throw.
             */
            override fun BufferedSource.read(): Type =
                readByte().toInt().let { valueOfId(it) }!!

            override fun BufferedSink.write(serializable: Type) {
                // Only the low 8 bits of id are written.
                writeByte(serializable.id)
            }
        }

        /**
         * Read by SerialMapper.MappingEntry to order entries before they are laid onto each other.
         */
        val priority: Int
            get() = ordinal

        /**
         * A caller can pass one TypedValue to share across many calls.
         */
        fun getColor(context: Context, reuse: TypedValue = TypedValue()): Int =
            context.getThemeColorInt(colorAttr, reuse)

        fun isSleep(): Boolean =
            when (this) {
                SLEEP_DEEP, SLEEP_LIGHT, SLEEP_REM, SLEEP_AWAKE -> true
                else -> false
            }

        companion object {
            val ADAPTER = BufferAdapter()

            fun getStasisColor(context: Context, reuse: TypedValue = TypedValue()): Int =
                context.getThemeColorInt(R.attr.AppThemeBehaviorColorStasis, reuse)

            /**
             * Linear scan over the constants; returns null for an unknown id.
             */
            fun valueOfId(id: Int): Type? {
                for (type in values()) {
                    if (type.id == id) return type
                }
                return null
            }
        }
    }

    data class EncryptedOneDayBehavior(
        override val utcDate: Datestamp,
        override val encrypted: String,
        override val iv: String
    ) : ActivityLog.EncryptedOneDay<OneDay>,
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = Creator()
        }

        class Creator : Parcelable.Creator<EncryptedOneDayBehavior> {
            /**
             * Reads in the order writeToParcel writes: Datestamp, ciphertext, IV.
             */
            override fun createFromParcel(parcel: Parcel): EncryptedOneDayBehavior =
                EncryptedOneDayBehavior(
                    Datestamp.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<EncryptedOneDayBehavior?> =
                arrayOfNulls(size)
        }

        constructor(utcDate: Datestamp, encrypted: Encrypted) :
                this(utcDate, encrypted.value, encrypted.aesInitialVector)

        /**
         * Rebuilds an Encrypted from the stored pair, decrypts it, and hands the result to a
         * OneDay constructor.
         */
        override fun decrypt(crypto: Crypto): OneDay =
            OneDay(crypto.decrypt(Encrypted(iv, encrypted)))

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, i: Int) {
            utcDate.writeToParcel(parcel, i)
            parcel.writeString(encrypted)
            parcel.writeString(iv)
        }
    }

    /**
     * The set must be non-empty, and every entry must start on the same UTC day and end on that
     * day or the next.
     */
    data class OneDay(override val data: Set<Entry>) :
        ActivityLog.OneDay<Set<Entry>, EncryptedOneDayBehavior>,
        Parcelable {

        /**
         * Duplicate entries collapse when the collection is turned into a set.
         */
        constructor(behaviors: Collection<Entry>) : this(behaviors.toSet())

        companion object {
            @JvmField
            val CREATOR = Creator()
            private val adapter = BufferAdapter()

            // Example: an entry from 23:00 on D to 01:00 on D+1 passes for D. One ending exactly
            // at midnight of D+1 also passes through the +1 case. One ending on D+2 fails.
            private fun equalsDate(entry: Entry, utcDate: Datestamp): Boolean {
                val utcDateStart = Datestamp.fromDateAsUtc(entry.startAt)
                val utcDateEnd = Datestamp.fromDateAsUtc(entry.endAtExclusive)
                return utcDateStart == utcDate &&
                        (utcDateEnd == utcDate || utcDateEnd == utcDate + 1)
            }
        }

        private class BufferAdapter : sony.wena.util.BufferAdapter<Set<Entry>>() {
            /**
             * Written as the header of every record; read() calls readVersion but does not branch
             * on its result.
             */
            private var latestVersion = 0

            override fun BufferedSource.read(): Set<Entry> {
                val set = HashSet<Entry>()
                readVersion()
                // Layout: version, Int count, then count entries. A HashSet keeps no order.
                repeat(readInt()) { set.add(read(Entry.ADAPTER)) }
                return set
            }

            override fun BufferedSink.write(serializable: Set<Entry>) {
                writeVersion(latestVersion)
                writeInt(serializable.size)
                for (entry in serializable) {
                    write(entry, Entry.ADAPTER)
                }
            }
        }

        override val utcDate: Datestamp

        init {
            // Empty data throws. The first element of an unordered set is used, which works
            // because the next check requires every entry to start on that day.
            require(data.isNotEmpty())
            utcDate = Datestamp.fromDateAsUtc(data.first().startAt)
            require(data.all { equalsDate(it, utcDate) }) {
                data.first { !equalsDate(it, utcDate) }
            }
        }

        /**
         * min and max use compareTo, so this is the earliest start. lastTimestamp is the end of
         * the latest-starting entry, which need not be the latest end when entries overlap.
         */
        override val firstTimeStamp: Date
            get() = data.min()!!.startAt
        override val lastTimestamp: Date
            get() = data.max()!!.endAtExclusive

        /**
         * Parses a buffer written by encrypt's serialization path.
         */
        constructor(data: Buffer) : this(data.read(adapter))

        /**
         * Serializes data with the versioned adapter into a fresh Buffer, encrypts it, and keeps
         * the same utcDate.
         */
        override fun encrypt(crypto: Crypto): EncryptedOneDayBehavior =
            crypto.run {
                EncryptedOneDayBehavior(
                    utcDate,
                    encrypt(Buffer().write(data, adapter))
                )
            }

        /**
         * The merged set goes through copy, which reruns init, so the result must still satisfy
         * the single-day rule.
         */
        fun putAll(other: OneDay): OneDay {
            val mapper = SerialMapper(this)
            mapper.putAll(other)
            val result = mapper.result
            return this.copy(data = result)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, i: Int) {
            // Count first, then each entry; Creator reads the same layout.
            parcel.writeInt(data.size)
            for (it in data) {
                it.writeToParcel(parcel, i)
            }
        }

        class Creator : Parcelable.Creator<OneDay> {
            override fun createFromParcel(parcel: Parcel): OneDay {
                val size = parcel.readInt()
                // A LinkedHashSet keeps the parcel order of the entries.
                val set = LinkedHashSet<Entry>(size)
                for (i in 0 until size) {
                    set.add(Entry.CREATOR.createFromParcel(parcel))
                }
                return OneDay(set)
            }

            override fun newArray(size: Int): Array<OneDay?> =
                arrayOfNulls(size)!!
        }
    }

    /**
     * Unlike OneDay, Segment places no non-empty or single-day check on its data.
     */
    class Segment(override val data: Set<Entry>) :
        ActivityLog.Segment<Set<Entry>>,
        Parcelable {

        companion object {
            @JvmField
            val CREATOR = Creator()

            fun from(
                src: Iterable<OneDay>,
                range: DateRange,
                filter: (entry: Entry) -> Boolean = { true }
            ): Segment {
                // Keeps entries that start in range or whose end satisfies containsEndExclusive,
                // applies the filter, then sorts by start. toSortedSet drops entries that share a
                // start with an earlier one.
                return src.flatMap { it.data }
                    .filter { it.startAt in range || range.containsEndExclusive(it.endAtExclusive) }
                    .filter(filter)
                    .toSortedSet()
                    .let { Segment(it) }
            }
        }

        class Creator : Parcelable.Creator<Segment> {
            override fun createFromParcel(parcel: Parcel): Segment {
                val size = parcel.readInt()
                val set = LinkedHashSet<Entry>(size)
                for (i in 0 until size) {
                    set.add(Entry.CREATOR.createFromParcel(parcel))
                }
                return Segment(set)
            }

            override fun newArray(size: Int): Array<Segment?> =
                arrayOfNulls(size)!!
        }

        // Groups entries by the UTC day (in milliseconds) of their start.
        fun toOneDay(): Iterable<OneDay> =
            data.groupBy { it.startAt.time / 86_400_000L * 86_400_000L }
                .map {
                    // Grouping floors milliseconds to multiples of 86,400,000, e.g. 90,000,000
                    // becomes 86,400,000. OneDay then checks that each group's ends fall on its
                    // day or the next.
                    it.value.toSet().let {
                        OneDay(it)
                    }
                }

        override fun describeContents(): Int = 0

        /**
         * Same layout as OneDay, which Creator reads back.
         */
        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeInt(data.size)
            for (it in data) {
                it.writeToParcel(parcel, i)
            }
        }
    }

    /**
     * Holds the current entries; putAll replaces them with the merged set, and result is read
     * afterwards.
     */
    private class SerialMapper(private var entries: Set<Entry>) {
        constructor(oneDay: OneDay) : this(oneDay.data)

        val result get() = entries

        fun putAll(other: OneDay) = putAll(other.data)
        /**
         * Old entries are tagged 0 and new ones 1. All are sorted by priority and then
         * old-before-new, and are laid one by one onto an empty set. Each entry trims whatever
         * already in the set overlaps it, so later in sort order wins: higher priority always
         * wins, and at equal priority new beats old.
         */
        fun putAll(set: Collection<Entry>) {
            (entries.map { MappingEntry(it, false) } + set.map {
                MappingEntry(
                    it,
                    true
                )
            })
                .sorted()
                .map { it.entry }
                .let { newEntries ->
                    entries = mutableSetOf<Entry>().apply {
                        // toList() takes a snapshot, so the set can be changed while it is being
                        // walked.
                        newEntries.forEach { newEntry ->
                            toList().forEach { oldEntry ->
                                if (oldEntry.endAtExclusive > newEntry.startAt &&
                                    newEntry.endAtExclusive > oldEntry.startAt
                                ) {
                                    // The new entry covers the old one completely, e.g. old
                                    // [10,20) and new [5,25), so the old one is dropped.
                                    if (newEntry.startAt <= oldEntry.startAt &&
                                        oldEntry.endAtExclusive <= newEntry.endAtExclusive
                                    ) {
                                        remove(oldEntry)
                                    } else if (newEntry.startAt <= oldEntry.startAt &&
                                        oldEntry.range.containsEndExclusive(newEntry.endAtExclusive)
                                    ) {
                                        // The new entry covers the old start and ends inside it,
                                        // e.g. old [10,20) and new [5,15), so the old one keeps
                                        // [15,20).
                                        remove(oldEntry)
                                        add(
                                            oldEntry.copy(
                                                startAt = utcCalendarOf(newEntry.endAtExclusive).time
                                            )
                                        )
                                    } else if (newEntry.startAt in oldEntry.range &&
                                        oldEntry.endAtExclusive <= newEntry.endAtExclusive
                                    ) {
                                        // The new entry starts inside the old one and covers its
                                        // end, e.g. old [10,20) and new [15,25), so the old one
                                        // keeps [10,15).
                                        remove(oldEntry)
                                        add(
                                            oldEntry.copy(
                                                endAtExclusive = utcCalendarOf(newEntry.startAt).time
                                            )
                                        )
                                    } else {
                                        // all other cases
                                        remove(oldEntry)
                                        // The new entry lies strictly inside the old one, e.g. old
                                        // [10,30) and new [15,20), so the old one becomes [10,15)
                                        // and [20,30).
                                        add(
                                            oldEntry.copy(
                                                endAtExclusive = utcCalendarOf(newEntry.startAt).time
                                            )
                                        )
                                        add(
                                            oldEntry.copy(
                                                startAt = utcCalendarOf(newEntry.endAtExclusive).time
                                            )
                                        )
                                    }
                                }
                            }
                            // Added only after every overlapping entry has been trimmed around it.
                            add(newEntry)
                        }
                    }
                }
        }

        /**
         * Priority difference shifted left 8 bits dominates, because the flag difference is at
         * most 1. Example: WALKING (4) against RUNNING (5) gives -256, so WALKING is laid first
         * and RUNNING overwrites it.
         */
        private class MappingEntry(val entry: Entry, isNew: Boolean) : Comparable<MappingEntry> {
            private val newFlag = if (isNew) 1 else 0

            override fun compareTo(other: MappingEntry): Int =
                ((entry.type.priority - other.entry.type.priority shl 8) +
                        (newFlag - other.newFlag))
        }
    }
}
