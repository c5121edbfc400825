/*
 * Stores and reads per-minute heart-rate logs, kept as encrypted one-day records, through an
 * ActivityLogCryptoDao built from the database's heart-rate DAO and a Crypto. Reads load the UTC
 * days that cover a DateRange and turn them into a Segment. Syncing starts with parseHeader, which
 * returns a Recorder anchored at the packet's date. Recorder.record is then called for each
 * payload buffer: it splits the per-minute bytes into UTC days, upserts each day and then advances
 * the cached latest timestamp.
 *
 * Turns a Fit read response into a heart-rate segment keyed by time. A point is kept only if it
 * comes from one app package and ends exactly on a minute, and it is then stored under its end
 * time.
 */
package sony.wena.models.repository.activitylog

import androidx.lifecycle.LiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.TimeUnit
import sony.wena.models.entity.activitylog.HeartRate
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.repository.crypto.Crypto
import sony.wena.models.repository.database.ActivityLogCryptoDao
import sony.wena.models.repository.database.AppDatabase
import sony.wena.models.repository.database.EncryptedHeartRateDao
import sony.wena.util.DateRange
import sony.wena.util.getAsWenaDate
import sony.wena.util.extension.addDay
import sony.wena.util.extension.addMinute
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setSecond
import sony.wena.util.extension.toMaybe
import sony.wena.util.extension.utcCalendarOf
import timber.log.Timber
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse
import java.util.HashMap

class HeartRateRepository internal constructor(
    internal val dao: ActivityLogCryptoDao<HeartRate.OneDay, HeartRate.EncryptedOneDayHeartRate>
) : ActivityLogRepository.HeaderParser {

    constructor(
        db: AppDatabase,
        crypto: Crypto = Crypto()
    ) : this(db.encryptedHeartRate(), crypto)

    constructor(
        dao: EncryptedHeartRateDao,
        crypto: Crypto = Crypto()
    ) : this(ActivityLogCryptoDao(dao, crypto))

    /**
     * Both ends of the range become UTC day keys, so whole stored days are loaded and toSegment
     * gets range to build the result; the work runs on the io scheduler.
     */
    fun getHeartRate(range: DateRange): Single<HeartRate.Segment> =
        dao.find(
            Datestamp(utcCalendarOf(range.start)),
            Datestamp(utcCalendarOf(range.endInclusive))
        )
            .map { with(HeartRate) { it.toSegment(range) } }
            .subscribeOn(Schedulers.io())

    /**
     * LiveData form of getHeartRate, looked up by the same UTC day keys.
     */
    fun getHeartRateLiveData(range: DateRange): LiveData<HeartRate.Segment> =
        dao.getLiveData(
            Datestamp(utcCalendarOf(range.start)),
            Datestamp(utcCalendarOf(range.endInclusive))
        )
            .mapNotNull { with(HeartRate) { it.toSegment(range) } }

    /**
     * Cache for the end minute of the last chunk a Recorder wrote; recordActual sets it only after
     * its write, and clearHeartRateLatestTimeStamp resets it.
     */
    private var latestTimestamp: Date? = null
    private var oldestTimeStamp: Date? = null

    /**
     * Returns the cached value when set, otherwise the lastTimestamp of the newest stored day.
     */
    fun getLatestTimestamp(): Maybe<Date> {
        return latestTimestamp.toMaybe()
            .switchIfEmpty(
                dao.findLatest().map { it.lastTimestamp }
            )
    }

    fun getOldestTimeStamp(): Maybe<Date> {
        return oldestTimeStamp.toMaybe()
            .switchIfEmpty(
                dao.findOldest().map { it.firstTimeStamp }
            )
    }

    /**
     * Makes the next getLatestTimestamp read from the database again.
     */
    fun clearHeartRateLatestTimeStamp() {
        latestTimestamp = null
    }

    @Throws(ActivityLogSyncException.TooShortPacket::class)
    override fun parseHeader(buffer: ByteBuffer): ActivityLogRecorder? {
        // The type byte is consumed even when it does not match, so a null return leaves the
        // buffer one byte further on.
        if (buffer.get() != DATA_TYPE) return null
        val remaining = buffer.remaining()
        // At least two shorts must follow the type byte before the date is read.
        if (remaining < HEADER_META_SIZE)
            throw ActivityLogSyncException.TooShortPacket(buffer)
        val date = buffer.getAsWenaDate()

        return Recorder(date)
    }

    /**
     * Splits the segment into days and writes them one after another; record(OneDay) ignores the
     * Recorder's date, and latestTimestamp is not touched.
     */
    fun record(heartRate: HeartRate.Segment): Completable {
        return Observable.fromIterable(heartRate.toOneDay())
            .concatMapCompletable {
                Recorder(Date(0L)).record(it)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Blocking variant that writes each day on the calling thread before moving to the next.
     */
    fun record(hrs: Iterable<HeartRate.OneDay>) {
        hrs.forEach {
            Recorder(Date(0L))
                .recordImmediately(it)
        }
    }

    /**
     * Decodes a payload of one byte per minute, starting at firstDate; offset persists across
     * record calls, so consecutive buffers continue minute by minute.
     */
    inner class Recorder(private val firstDate: Date) : ActivityLogRecorder {

        private var offset: Int = 0

        /**
         * Days are written strictly in order, each one only after the previous write completes.
         */
        override fun record(buffer: ByteBuffer): Completable {
            return Completable.complete()
                .andThen(dailyLogFrom(buffer))
                .concatMapCompletable { recordActual(it.first, it.second) }
        }

        private fun dailyLogFrom(buffer: ByteBuffer) =
            Flowable.create<Pair<HeartRate.OneDay?, Date>>({ em ->
                while (buffer.hasRemaining()) {
                    // The packet carries no date, only the minute offset from firstDate.
                    val latestUTC = utcCalendarOf(firstDate)
                        .addMinute(offset).setSecond(0).time
                    // Example: firstDate is 23:50 UTC, offset is 0 and 30 bytes are left, so
                    // minutesDiff is 1430 and packetSize is min(10, 30) = 10, giving keys
                    // 1430..1439; the next pass starts at 00:00 of the following day with
                    // minutesDiff 0 and takes the other 20 bytes as keys 0..19.
                    val utcDate = Datestamp.fromDateAsUtc(latestUTC)

                    val utcDateCalendar = utcCalendarOf(utcDate)
                    val minutesDiff = TimeUnit.MILLISECONDS
                        .toMinutes(latestUTC.time - utcDateCalendar.time.time).toInt()
                    // Take no more samples than fit into the current UTC day.
                    val packetSize = minOf(
                        TimeUnit.MILLISECONDS.toMinutes(
                            utcDateCalendar.addDay(1).time.time - latestUTC.time
                        ).toInt(),
                        buffer.remaining()
                    )

                    val next = offset + packetSize

                    val chunks = ByteArray(packetSize)
                    buffer.get(chunks)

                    // Bytes are read as unsigned values (0..255) and keyed by minute of the UTC
                    // day; samples outside heartRateRange are dropped, so a day can end up with no
                    // entries.
                    val data = chunks.mapIndexed { index, rate -> index + minutesDiff to rate.toInt().and(0xFF) }
                        .filter { (_, rate) -> rate in HeartRate.heartRateRange }
                        .toMap()

                    // Pairs the day, or null when no valid sample remained, with the time of the
                    // chunk's last minute.
                    em.onNext(data.let {
                        if (it.isEmpty()) null else HeartRate.OneDay(
                            utcDate,
                            it
                        )
                    } to utcCalendarOf(firstDate).addMinute(next - 1).time)
                    offset = next
                }

                em.onComplete()
            }, BackpressureStrategy.BUFFER)

        /**
         * A null day skips the write but still advances latestTimestamp, so empty stretches count
         * as synced; the cache moves only after the upsert succeeds. The upsert lambda receives
         * the stored day or null and returns the merged day, or source when nothing is stored yet.
         */
        internal fun recordActual(data: HeartRate.OneDay?, latest: Date): Completable {
            return data.toMaybe()
                .flatMapCompletable { source ->
                    dao.upsertTransaction(source.utcDate) { it?.putAll(source) ?: source }
                }
                .andThen(
                    Completable.fromRunnable {
                        latestTimestamp = latest
                    }
                )
        }

        /**
         * Does the same merge as recordActual but leaves latestTimestamp unchanged and logs start
         * and success.
         */
        fun record(data: HeartRate.OneDay?): Completable = data.toMaybe()
            .flatMapCompletable { source ->
                dao.upsertTransaction(source.utcDate) { it?.putAll(source) ?: source }
            }
            .doOnSubscribe { Timber.d("record start.($data)") }
            .doOnComplete { Timber.d("record success.($data)") }

        /**
         * Blocks the caller until the upsert finishes.
         */
        fun recordImmediately(oneDay: HeartRate.OneDay) {
            dao.upsertTransaction(oneDay.utcDate) { it?.putAll(oneDay) ?: oneDay }
                .blockingAwait()
        }

        override fun toString(): String {
            return "HeartRateRepository.Recorder(firstDate=$firstDate)@${hashCode()}"
        }
    }


    companion object {
        /**
         * parseHeader accepts a packet only when its first byte equals this value.
         */
        const val DATA_TYPE: Byte = 0x01
        const val HEADER_META_SIZE = Short.SIZE_BYTES + Short.SIZE_BYTES
    }
}

fun DataReadResponse.toHeartRate(): HeartRate.Segment {
    val map = HashMap<Date, Int>()
    getDataSet(DataType.TYPE_HEART_RATE_BPM).dataPoints
        // Only points written by the wena app, ending on a whole minute
        .filter { it.originalDataSource.appPackageName?.startsWith("jp.co.draratro.wena3") ?: false }
        .filter { (it.getEndTime(TimeUnit.MILLISECONDS) % 60000) == 0L }
        .forEach {
            // The float reading is truncated, so 72.9 bpm becomes 72.
            val value = it.getValue(Field.FIELD_BPM).asFloat().toInt()
            val time = Date(it.getEndTime(TimeUnit.MILLISECONDS))
            map[time] = value
        }
    return HeartRate.Segment(map)
}
