/*
 * Decodes raw behavior logs from a byte buffer, writes them to the database as one record per UTC
 * day, and reads stored days back as segments for a local date range. parseHeader reads the log's
 * type byte and, for DATA_TYPE, returns a Recorder. The Recorder splits the rest of the buffer
 * into 13-byte entries and groups them by UTC day. Each day is then merged into any stored record
 * through upsertTransaction. The latest timestamp is cached in memory after a successful write,
 * and reads fall back to the DAO when the cache is empty.
 *
 * Builds a Behavior.Segment from a Fit session read: for every session, each data set's points are
 * kept only if their source app package starts with the given prefix. Each kept point becomes an
 * entry of converted sleep type plus start and end dates, gathered into one set.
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
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.repository.crypto.Crypto
import sony.wena.models.repository.database.ActivityLogCryptoDao
import sony.wena.models.repository.database.AppDatabase
import sony.wena.models.repository.database.EncryptedBehaviorDao
import sony.wena.util.DateRange
import sony.wena.util.until
import sony.wena.util.getAsWenaDate
import sony.wena.util.extension.skip
import sony.wena.util.extension.utcCalendarOf
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.toMaybe
import timber.log.Timber
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.SessionReadResponse
import java.util.concurrent.TimeUnit
import sony.wena.models.entity.activitylog.convertWenaType

class BehaviorRepository internal constructor(
    internal val dao: ActivityLogCryptoDao<Behavior.OneDay, Behavior.EncryptedOneDayBehavior>
) : ActivityLogRepository.HeaderParser {
    /**
     * Both secondary constructors wrap the encrypted DAO in an ActivityLogCryptoDao, using a new
     * Crypto unless one is passed.
     */
    constructor(db: AppDatabase, crypto: Crypto = Crypto())
            : this(db.encryptedBehavior(), crypto)
    constructor(dao: EncryptedBehaviorDao, crypto: Crypto = Crypto())
            : this(ActivityLogCryptoDao<Behavior.OneDay, Behavior.EncryptedOneDayBehavior>(dao, crypto))

    /**
     * Widens the range bounds to their UTC calendar days for the query, then passes the found days
     * and the original range to Behavior.toSegment, off the main thread on the io scheduler.
     */
    fun getBehavior(range: DateRange): Single<Behavior.Segment> {
        val utcRangeStart = utcCalendarOf(range.start)
        val utcRangeEnd = utcCalendarOf(range.endInclusive)
        return dao.find(Datestamp(utcRangeStart), Datestamp(utcRangeEnd))
            .map { with(Behavior) { it.toSegment(range) } }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same query as getBehavior, but only entries whose type isSleep are kept in the segment.
     */
    fun getSleep(range: DateRange): Single<Behavior.Segment> {
        val utcRangeStart = utcCalendarOf(range.start)
        val utcRangeEnd = utcCalendarOf(range.endInclusive)
        return dao.find(Datestamp(utcRangeStart), Datestamp(utcRangeEnd))
            .map { with(Behavior) { it.toSegment(range) { it.type.isSleep() } } }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns LiveData with no scheduler of its own, so it re-emits whenever the DAO's LiveData
     * for those days changes.
     */
    fun getSleepLiveData(range: DateRange): LiveData<Behavior.Segment?> {
        val utcRangeStart = utcCalendarOf(range.start)
        val utcRangeEnd = utcCalendarOf(range.endInclusive)
        return dao.getLiveData(Datestamp(utcRangeStart), Datestamp(utcRangeEnd))
                .mapNotNull { with(Behavior) { it.toSegment(range) { it.type.isSleep() } } }
    }

    // region latest timestamp related.
    private var latestTimestamp: Date? = null
    /**
     * The cached value wins; when it is null, the lastTimestamp of the DAO's latest record is used
     * instead.
     */
    fun getLatestTimestamp(): Maybe<Date> = latestTimestamp.toMaybe()
        .switchIfEmpty(dao.findLatest().map { it.lastTimestamp })
    private var oldestTimeStamp: Date? = null
    fun getOldestTimeStamp(): Maybe<Date> = oldestTimeStamp.toMaybe()
        .switchIfEmpty(dao.findOldest().map { it.firstTimeStamp })

    /**
     * Forces the next getLatestTimestamp call to read from the database.
     */
    fun clearBehaviorLatestTimeStamp() {
        latestTimestamp = null
    }
    // endregion

    override fun parseHeader(buffer: ByteBuffer): ActivityLogRecorder? {
        // Reading the type byte advances the buffer by one byte, whatever the outcome; only
        // DATA_TYPE yields a Recorder.
        return when (buffer.get()) {
            DATA_TYPE -> Recorder()
            else -> return null
        }
    }

    inner class Recorder : ActivityLogRecorder {
        override fun record(buffer: ByteBuffer): Completable {
            // Parsing runs only on subscription, and concatMapCompletable writes the days strictly
            // one after another, in order.
            return Completable.complete()
                .andThen(dailyLogFrom(buffer))
                .concatMapCompletable(this::recordActual)
        }
        private fun dailyLogFrom(buffer: ByteBuffer): Flowable<Behavior.OneDay> {
            return Flowable.create<Behavior.OneDay>({ em ->
                if (buffer.remaining() % ENTRY_SIZE != 0) {
                    em.onError(IllegalArgumentException("Alignment is invalid. remaining:${buffer.remaining()}"))
                    return@create
                }

                // Consecutive entries are grouped by the UTC date of startAt, compared with the
                // group's first entry. For example, days A, A, B give [A, A] and then [B], while
                // A, B, A gives three groups, and the two A groups are merged by the upsert.
                var buff = mutableListOf<Behavior.Entry>()
                while (buffer.hasRemaining()) {
                    getEntry(buffer).forEach { entry ->
                        val head = buff.firstOrNull()
                        if (head == null) {
                            buff.add(entry)
                        } else if (Datestamp.fromDateAsUtc(head.startAt) != Datestamp.fromDateAsUtc(entry.startAt)) {
                            em.onNext(Behavior.OneDay(buff))
                            buff = mutableListOf(entry)
                        } else {
                            buff.add(entry)
                        }
                    }
                }

                // Flushes the last open group, which the loop never emits itself.
                if (buff.isNotEmpty()) em.onNext(Behavior.OneDay(buff))
                em.onComplete()
            }, BackpressureStrategy.BUFFER)
        }

        private fun getEntry(buffer: ByteBuffer): List<Behavior.Entry> {
            // The mask reads the type byte as an unsigned value from 0 to 255.
            val type = Behavior.Type.valueOfId(buffer.get().toInt() and 0xff)
            if (type == null) {
                // An unknown type still consumes the other 12 bytes, so the next read starts on an
                // entry boundary.
                buffer.skip(12)
                return emptyList()
            }
            buffer.skip(4)
            val time = buffer.getAsWenaDate().until(buffer.getAsWenaDate())
            // An empty span is dropped; otherwise splitByUtcDay may turn one raw entry into
            // several.
            if (time.isEmpty()) return emptyList()
            return Behavior.Entry(type, time).splitByUtcDay()
        }

        internal fun recordActual(data: Behavior.OneDay): Completable {
            // An existing record for the day absorbs the new data through putAll; otherwise the
            // new day is stored as is. The cache is set only after the write completes.
            return dao.upsertTransaction(data.utcDate, { it?.putAll(data) ?: data })
                .andThen(Completable.fromRunnable {
                    latestTimestamp = data.lastTimestamp
                })
        }

        /**
         * Does the same upsert, with debug logging, but leaves latestTimestamp unchanged.
         */
        fun record(data: Behavior.OneDay): Completable {
            return data.toMaybe()
                .flatMapCompletable { dao.upsertTransaction(data.utcDate, { it?.putAll(data) ?: data }) }
                .doOnSubscribe { Timber.d("record start.($data)") }
                .doOnComplete { Timber.d("record success.($data)") }
        }

        fun recordImmediately(oneDay: Behavior.OneDay) {
            // Blocks the calling thread until the write finishes.
            dao.upsertTransaction(oneDay.utcDate, { it?.putAll(oneDay) ?: oneDay })
                .blockingAwait()
        }

        override fun toString() = "BehaviorRepository.Recorder()@${hashCode()}"
    }

    /**
     * 行動データを Db へ記録するメソッドです。
     *
     * @param behavior 記録する行動データ
     * @return [Behavior] を記録し終わったことを通知するステータス
     */
    fun record(behavior: Behavior.Segment): Completable {
        // The segment is split into days, which are written sequentially on the io scheduler.
        val loggings = behavior.toOneDay()
        return Observable.fromIterable(loggings)
            .concatMapCompletable {
                Recorder().record(it)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Synchronous: each day blocks until it is written before the next one starts.
     */
    fun record(behaviors: Iterable<Behavior.OneDay>) {
        behaviors.forEach {
            Recorder().recordImmediately(it)
        }
    }

    companion object {
        const val DATA_TYPE =    0x02.toByte()
        const val ENTRY_SIZE = 0x0D
    }
}

fun SessionReadResponse.toBehavior(): Behavior.Segment {
    val recordedActivities = mutableSetOf<Behavior.Entry>()
    // No sessions gives an empty segment, the same result the loop would give.
    sessions.apply { if (isEmpty()) return Behavior.Segment(recordedActivities) }
        .forEach { session ->
            getDataSet(session).forEach { dataSet ->
                val segments = dataSet.dataPoints.filter {
                    // A null package becomes empty, so such points fail the prefix check and are
                    // dropped.
                    val appPackageName = it.originalDataSource.appPackageName ?: ""
                    appPackageName.startsWith("jp.co.draratro.wena3")
                }.map {
                    val sleepType = it.getValue(Field.FIELD_SLEEP_SEGMENT_TYPE).asInt().convertWenaType()
                    // Times are read in milliseconds because Date takes epoch milliseconds.
                    val startTime = it.getStartTime(TimeUnit.MILLISECONDS).run(::Date)
                    val endTime = it.getEndTime(TimeUnit.MILLISECONDS).run(::Date)
                    Behavior.Entry(sleepType, startTime, endTime)
                }
                recordedActivities.addAll(segments)
            }
        }

    return Behavior.Segment(recordedActivities)
}
