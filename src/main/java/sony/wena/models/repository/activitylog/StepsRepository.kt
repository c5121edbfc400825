/*
 * Keeps per-day step counts in an encrypted database table, reads them back for a date range, and
 * decodes step packets from the device. parseHeader checks the type byte and reads the start time,
 * then hands back a Recorder that turns the rest of the packet into one map per UTC day. Each day
 * is merged into what is already stored, and the repository's cached latest timestamp is then
 * moved forward. getLatestTimestamp serves that cache first and asks the database only when the
 * cache is null.
 *
 * Turns a Fit read response into a step-count segment keyed by time, using the same source and
 * whole-minute filters as the heart-rate conversion.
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
import sony.wena.models.entity.activitylog.Steps
import sony.wena.models.entity.activitylog.Steps.EncryptedOneDaySteps
import sony.wena.models.entity.activitylog.Steps.OneDay
import sony.wena.models.entity.activitylog.Steps.Segment
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.repository.crypto.Crypto
import sony.wena.models.repository.database.ActivityLogCryptoDao
import sony.wena.models.repository.database.AppDatabase
import sony.wena.models.repository.database.EncryptedStepsDao
import sony.wena.util.DateRange
import sony.wena.util.getAsWenaDate
import sony.wena.util.extension.addDay
import sony.wena.util.extension.addMinute
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setSecond
import sony.wena.util.extension.toIntAsUnsigned
import sony.wena.util.extension.toMaybe
import sony.wena.util.extension.utcCalendarOf
import timber.log.Timber
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse
import java.util.HashMap

/**
 * All storage goes through the one ActivityLogCryptoDao; the secondary constructors only build it
 * from a database or a raw DAO plus a Crypto.
 */
class StepsRepository internal constructor(
    private val dao: ActivityLogCryptoDao<OneDay, EncryptedOneDaySteps>
) : ActivityLogRepository.HeaderParser {

    companion object {
        /**
         * received data type
         */
        const val DATA_TYPE = 0.toByte()

        /**
         * Number of bytes that must remain after the type byte before getAsWenaDate reads the
         * start time.
         */
        const val HEADER_META_SIZE = 4
    }

    /**
     * Holds the newest minute written by a Recorder; it is set after each day's write in
     * recordActual and read ahead of the database.
     */
    private var latestTimestamp: Date? = null
    private var oldestTimeStamp: Date? = null

    constructor(
        db: AppDatabase,
        crypto: Crypto = Crypto()
    ) : this(db.encryptedSteps(), crypto)
    constructor(
        dao: EncryptedStepsDao,
        crypto: Crypto = Crypto()
    ) : this(ActivityLogCryptoDao(dao, crypto))

    /**
     * Both ends become UTC Datestamps, so the query covers whole days, and the range is passed on
     * to Steps.toSegment; the work runs on the io scheduler.
     */
    fun getSteps(range: DateRange): Single<Segment> =
        dao.find(
            Datestamp(utcCalendarOf(range.start)),
            Datestamp(utcCalendarOf(range.endInclusive))
        ).map({ with(Steps) { it.toSegment(range) } })
        .subscribeOn(Schedulers.io())

    fun getStepsLiveData(range: DateRange): LiveData<Segment> =
        dao.getLiveData(
                Datestamp(utcCalendarOf(range.start)),
                Datestamp(utcCalendarOf(range.endInclusive))
            ).mapNotNull { with(Steps) { it.toSegment(range) } }

    fun getLatestTimestamp(): Maybe<Date> {
        // A cached value wins; otherwise the newest stored day's lastTimestamp is used, and the
        // Maybe is empty when nothing is stored.
        return latestTimestamp.toMaybe().switchIfEmpty(
            dao.findLatest().map { it.lastTimestamp }
        )
    }

    fun getOldestTimeStamp(): Maybe<Date> {
        return oldestTimeStamp.toMaybe().switchIfEmpty(
            dao.findOldest().map { it.firstTimeStamp }
        )
    }

    /**
     * After this, the next getLatestTimestamp call reads the database again.
     */
    fun clearStepsLatestTimeStamp() {
        latestTimestamp = null
    }

    /**
     * Record list of Steps graph
     */
    fun record(step: Steps.Segment): Completable =
        Observable.fromIterable(step.toOneDay())
            .concatMapCompletable {
                // Days are written one after another in list order; the Recorder's firstDate plays
                // no part in record(OneDay).
                Recorder(Date(0)).record(it)
            }.subscribeOn(Schedulers.io())

    /**
     * Record list of Steps graph
     */
    fun record(steps: Iterable<Steps.OneDay>) {
        // Each upsert blocks the calling thread until it finishes.
        steps.forEach { day ->
            Recorder(Date(0)).recordImmediately(day)
        }
    }

    @Throws(ActivityLogSyncException.TooShortPacket::class)
    override fun parseHeader(buffer: ByteBuffer): ActivityLogRecorder? {
        // The type byte is consumed either way; null means the packet is not steps data.
        if (buffer.get() != DATA_TYPE) {
            return null
        }
        if (buffer.remaining() < HEADER_META_SIZE) {
            throw ActivityLogSyncException.TooShortPacket(buffer)
        }
        val startTime: Date = buffer.getAsWenaDate()
        return Recorder(startTime)
    }

    /**
     * One byte is one minute of steps, counted from firstDate; offset counts the minutes already
     * consumed, so an instance holds state for a single packet.
     */
    internal inner class Recorder(private val firstDate: Date) :
        ActivityLogRecorder {

        private var offset = 0
        /**
         * concatMapCompletable writes the days in order, and each one's latest timestamp is stored
         * only after its upsert completes.
         */
        override fun record(buffer: ByteBuffer): Completable {
            return Completable.complete()
                .andThen(dailyLogFrom(buffer))
                .concatMapCompletable { (data, latest) ->
                    recordActual(data, latest)
                }
        }

        /**
         * @return a pair of (oneDay, latest timestamp)
         */
        private fun dailyLogFrom(buffer: ByteBuffer): Flowable<Pair<OneDay?, Date>> {
            return Flowable.create<Pair<OneDay?, Date>>({ em ->
                while (buffer.hasRemaining()) {
                    // Seconds are zeroed so that minute arithmetic against UTC midnight is exact.
                    val currentDate = utcCalendarOf(firstDate).addMinute(offset).setSecond(0).time

                    val currentStepsDatestamp = Datestamp.fromDateAsUtc(currentDate)
                    val currentStepsCalendar = utcCalendarOf(currentStepsDatestamp)

                    // minute of the day at which this chunk starts
                    val startOfToday =
                        TimeUnit.MILLISECONDS.toMinutes(currentDate.time - currentStepsCalendar.time.time)
                            .toInt()
                    // Minutes left before the next UTC midnight. Example: firstDate 23:58 UTC with
                    // 5 bytes gives startOfToday 1438 and interval 2, so 2 bytes go to this day;
                    // the next pass starts at 00:00 with startOfToday 0 and takes the remaining 3.
                    val intervalBetweenTodayAndNextday =
                        TimeUnit.MILLISECONDS.toMinutes(currentStepsCalendar.addDay(1).time.time - currentDate.time)
                            .toInt()
                    val stepsTodayAmount = minOf(intervalBetweenTodayAndNextday, buffer.remaining())

                    val nextSTOffset = offset + stepsTodayAmount
                    // Keys are minute-of-day and values are the unsigned step counts; zero minutes
                    // are dropped, so the map is sparse.
                    val steps = ByteArray(stepsTodayAmount).also { buffer.get(it) }.mapIndexed { index, step ->
                            Pair(startOfToday + index, step.toIntAsUnsigned())
                        }.filter { it.second != 0 }.toMap() // omit 0 data

                    // A chunk of all zeros yields null but is still emitted, so its latest
                    // timestamp is still recorded.
                    val dailySteps = if (steps.isEmpty()) null else OneDay(
                        utcDate = currentStepsDatestamp,
                        data = steps
                    )
                    // The second value is the last minute of this chunk; in the example above, the
                    // first chunk reports 23:59.
                    em.onNext(
                        Pair(
                            first = dailySteps,
                            second = utcCalendarOf(firstDate).addMinute(nextSTOffset - 1).time
                        )
                    )
                    offset = nextSTOffset
                }
                em.onComplete()
            }, BackpressureStrategy.BUFFER)
        }

        /**
         * A null day skips the database but still updates latestTimestamp. A stored day gets the
         * new minutes through putAll, which overwrites matching minutes; a missing day is stored
         * as given.
         */
        internal fun recordActual(data: OneDay?, latest: Date): Completable {
            return data.toMaybe()
                .flatMapCompletable { oneDay ->
                    dao.upsertTransaction(
                        date = oneDay.utcDate,
                        convert = { old ->
                            old?.putAll(oneDay) ?: oneDay
                        }
                    )
                }.andThen(Completable.fromRunnable { this@StepsRepository.latestTimestamp = latest })
        }

        /**
         * Uses the same merge as recordActual but leaves latestTimestamp untouched and logs start
         * and success.
         */
        fun record(data: OneDay?): Completable {
            return data.toMaybe()
                .flatMapCompletable { oneDay ->
                    dao.upsertTransaction(
                        date = oneDay.utcDate,
                        convert = { old ->
                            old?.putAll(oneDay) ?: oneDay
                        }
                    )
                }.doOnSubscribe { Timber.d("record start.($data)") }
                 .doOnComplete { Timber.d("record success.($data)") }
        }

        fun recordImmediately(oneDay: OneDay) {
            dao.upsertTransaction(
                date = oneDay.utcDate,
                convert = { old ->
                    old?.putAll(oneDay) ?: oneDay
                }
            ).blockingAwait()
        }

        override fun toString(): String {
            return "StepsRepository.Recorder(firstDate=$firstDate)@${this.hashCode()}"
        }
    }
}

fun DataReadResponse.toSteps(): Steps.Segment {
    val map = HashMap<Date, Int>()
    getDataSet(DataType.TYPE_STEP_COUNT_DELTA).dataPoints
        // Only points written by the wena app, ending on a whole minute
        .filter { it.originalDataSource.appPackageName?.startsWith("jp.co.draratro.wena3") ?: false }
        .filter { (it.getEndTime(TimeUnit.MILLISECONDS) % 60000) == 0L }
        .forEach {
            val value = it.getValue(Field.FIELD_STEPS).asInt()
            val time = Date(it.getEndTime(TimeUnit.MILLISECONDS))
            // Points that share an end time use the same map key, so the last one read replaces
            // the earlier ones instead of being added to them.
            map[time] = value
        }
    return Steps.Segment(map)
}
