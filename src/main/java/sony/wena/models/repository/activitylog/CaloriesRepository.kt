/*
 * Converts calorie data between device packets, in-memory segments and per-day records kept
 * through an encrypted DAO. parseHeader checks a packet's type byte and, when it matches, returns
 * a Recorder anchored at the date read from the header. The Recorder splits the remaining 16-bit
 * per-minute values into UTC-day chunks and merges each day into any stored record with
 * upsertTransaction. It then updates the cached latestTimestamp, which getLatestTimestamp returns
 * before falling back to the database.
 *
 * Turns a Google Fit read response into a calories segment keyed by sample end time. It keeps only
 * calorie data points whose source app package name starts with a fixed prefix and whose end time
 * falls on a whole minute.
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
import kotlin.math.min
import sony.wena.models.entity.activitylog.Calories
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.repository.crypto.Crypto
import sony.wena.models.repository.database.ActivityLogCryptoDao
import sony.wena.models.repository.database.AppDatabase
import sony.wena.models.repository.database.EncryptedCaloriesDao
import sony.wena.util.DateRange
import sony.wena.util.extension.addDay
import sony.wena.util.extension.addMinute
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setSecond
import sony.wena.util.extension.toMaybe
import sony.wena.util.extension.utcCalendarOf
import sony.wena.util.getAsWenaDate
import timber.log.Timber
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse
import java.util.HashMap

/**
 * Caloriesのrepository.
 */
class CaloriesRepository(
    private val dao: ActivityLogCryptoDao<Calories.OneDay, Calories.EncryptedOneDayCalories>
) : ActivityLogRepository.HeaderParser {
    /**@suppress*/
    @Suppress("unused")
    constructor(db: AppDatabase, crypto: Crypto = Crypto()) : this(db.encryptedCalories(), crypto)
    /**
     * Wraps the raw DAO and the Crypto instance in an ActivityLogCryptoDao, so every read and
     * write goes through it.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    constructor(dao: EncryptedCaloriesDao, crypto: Crypto = Crypto()) : this(
        ActivityLogCryptoDao(dao, crypto)
    )
    /**
     * Each Recorder.recordActual call sets this to the last minute it covered; while it is null,
     * getLatestTimestamp asks the DAO instead.
     */
    private var latestTimestamp: Date? = null
    private var oldestTimeStamp: Date? = null

    /**
     * 期間内のカロリー[Calories.Segment]を取得します.
     */
    fun getCalories(range: DateRange): Single<Calories.Segment> =
        dao.find(Datestamp(utcCalendarOf(range.start)), Datestamp(utcCalendarOf(range.endInclusive)))
            .map { with(Calories) { it.toSegment(range) } }.subscribeOn(Schedulers.io())

    /**
     * 期間内のカロリー[Calories.Segment]を監視する[LiveData]を取得します.
     */
    fun getCaloriesLiveData(range: DateRange): LiveData<Calories.Segment> =
        dao.getLiveData(Datestamp(utcCalendarOf(range.start)), Datestamp(utcCalendarOf(range.endInclusive)))
            .mapNotNull { with(Calories) { it.toSegment(range) } }

    /**
     * 最終更新日時を取得します.
     */
    fun getLatestTimestamp(): Maybe<Date> =
        latestTimestamp.toMaybe().switchIfEmpty(dao.findLatest().map { it.lastTimestamp })

    /**
     * 最古日時を取得します.
     */
    fun getOldestTimeStamp(): Maybe<Date> =
        oldestTimeStamp.toMaybe().switchIfEmpty(dao.findOldest().map { it.firstTimeStamp })

    /**
     * 最終更新日時をnullにリセットします.
     */
    fun clearCaloriesLatestTimeStamp() {
        // After this reset, the next getLatestTimestamp call reads the value from the stored
        // records.
        latestTimestamp = null
    }

    override fun parseHeader(buffer: ByteBuffer): ActivityLogRecorder? =
        when {
            // get() consumes the type byte, so the buffer's position has already moved by one,
            // even when null is returned.
            buffer.get() != DATA_TYPE -> null
            // The header date needs at least HEADER_META_SIZE (4) bytes; a shorter buffer with the
            // right type throws TooShortPacket.
            buffer.remaining() >= HEADER_META_SIZE -> Recorder(buffer.getAsWenaDate())
            else -> throw ActivityLogSyncException.TooShortPacket(buffer)
        }

    /**
     * ObservableなSegmentを保存します.
     */
    fun record(calories: Calories.Segment): Completable =
        Observable.fromIterable(calories.toOneDay())
            .concatMapCompletable { Recorder(Date(0)).record(it) }
            .subscribeOn(Schedulers.io())

    /**
     * enumerableなOneDayを保存します.
     */
    fun record(calories: Iterable<Calories.OneDay>) {
        // Writes block one day at a time; Date(0) is only an anchor, because recordImmediately
        // never reads firstDate.
        calories.forEach { Recorder(Date(0)).recordImmediately(it) }
    }

    /**
     * ActivityLogRecorderの実装
     */
    inner class Recorder internal constructor(private val firstDate: Date) :
        ActivityLogRecorder {
        /**
         * This is the number of minutes after firstDate that have already been decoded; it is a
         * field, so a later record call on the same Recorder continues the timeline.
         */
        private var offset: Int = 0

        /**
         * Days are written strictly in order, because concatMapCompletable waits for each upsert
         * before starting the next.
         */
        override fun record(buffer: ByteBuffer): Completable =
            Completable.complete()
                .andThen(dailyLogFrom(buffer))
                .concatMapCompletable { (oneDay, date) -> recordActual(oneDay, date) }

        private fun dailyLogFrom(buffer: ByteBuffer): Flowable<Pair<Calories.OneDay?, Date>> =
            Flowable.create<Pair<Calories.OneDay?, Date>>({ em ->
                if (buffer.remaining() % ENTRY_SIZE != 0) { // 必ず割り切れるはず
                    em.onError(IllegalArgumentException("Alignment is invalid. remaining:${buffer.remaining()}"))
                    return@create
                }
                // The short view starts at the buffer's current position; reading from it does not
                // move that position.
                val buf = buffer.asShortBuffer()

                while (buf.hasRemaining()) {
                    // For example, if firstDate is 23:50 UTC and offset is 0, firstMinOfDay is
                    // 1430 and only 10 minutes remain in the day. The size is then min(10,
                    // remaining), and the next pass starts at 00:00 of the following day.
                    val record = utcCalendarOf(firstDate).addMinute(offset).setSecond(0).time
                    val date = Datestamp.fromDateAsUtc(record)
                    val dateCal = utcCalendarOf(date)
                    val firstMinOfDay = TimeUnit.MILLISECONDS.toMinutes(record.time - dateCal.timeInMillis).toInt()
                    val size = min(
                        TimeUnit.MILLISECONDS.toMinutes(dateCal.addDay(1).time.time - record.time).toInt(),
                        buf.remaining()
                    )
                    val nextOffset = offset + size
                    val array = ShortArray(size).also { buf.get(it) }

                    // The emitted pair holds the day's non-zero minutes, or null when all are
                    // zero, together with the time of the last minute in this chunk.
                    em.onNext(
                        array.mapIndexed { index, kcal -> firstMinOfDay + index to kcal.toInt().and(0xFFFF) }
                            .filter { (_, count) -> count != 0 }.let {
                                if (it.isEmpty()) null else Calories.OneDay(date, it.toMap())
                            } to utcCalendarOf(firstDate).addMinute(nextOffset - 1).time
                    )
                    offset = nextOffset
                }
                em.onComplete()
            }, BackpressureStrategy.BUFFER)

        /**
         * When data is null, the Maybe is empty and nothing is written, but latestTimestamp still
         * advances. New minutes overwrite the same minutes in an existing day through putAll.
         */
        @Suppress("NAME_SHADOWING")
        internal fun recordActual(data: Calories.OneDay?, latest: Date) = data.toMaybe()
            .flatMapCompletable { data ->
                dao.upsertTransaction(data.utcDate) { existed -> existed?.putAll(data) ?: data }
            }
            .andThen(Completable.fromRunnable { latestTimestamp = latest })

        /**
         * Unlike recordActual, this never updates latestTimestamp, and a null day completes
         * without writing.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun record(data: Calories.OneDay?): Completable =
            data.toMaybe().flatMapCompletable { data ->
                dao.upsertTransaction(data.utcDate) { existed -> existed?.putAll(data) ?: data }
            }.doOnSubscribe { Timber.d("record start.($data)") }.doOnComplete { Timber.d("record success.($data)") }

        /**
         * DBへの保存を同期的に呼び出します.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun recordImmediately(oneDay: Calories.OneDay) {
            // blockingAwait holds the calling thread until the transaction ends and rethrows any
            // error it raises.
            dao.upsertTransaction(oneDay.utcDate) { existed -> existed?.putAll(oneDay) ?: oneDay }.blockingAwait()
        }

        override fun toString(): String = "CaloriesRepository.Recorder(firstDate=$firstDate)@${hashCode()}"
    }
    companion object {
        /**
         * ENTRY_SIZE is the byte width of one per-minute calorie value, and HEADER_META_SIZE is
         * the minimum number of header bytes left after the type byte.
         */
        const val DATA_TYPE: Byte = 0x06
        const val HEADER_META_SIZE = 4
        const val ENTRY_SIZE = 2
    }
}

fun DataReadResponse.toCalories(): Calories.Segment {
    val calorieMap = HashMap<Date, Int>()

    this.getDataSet(DataType.TYPE_CALORIES_EXPENDED)
            .dataPoints
            .filter {
                // A null package name counts as no match and drops the point.
                it.originalDataSource.appPackageName?.startsWith("jp.co.draratro.wena3") ?: false
            }
            .filter {
                // Example: an end time of 12:00:30 leaves 30000 ms, so that point is dropped.
                it.getEndTime(TimeUnit.MILLISECONDS) % 60000 == 0L
            }
            .map {
                val calorie = with(Calories) { it.getValue(Field.FIELD_CALORIES).asFloat().toDouble().toCalorieInt() }
                val timestamp = Date(it.getEndTime(TimeUnit.MILLISECONDS))
                Pair(timestamp, calorie)
            }
            .forEach {
                // If two points share an end time, the later one overwrites the earlier.
                calorieMap[it.first] = it.second
            }

    return Calories.Segment(calorieMap)
}
