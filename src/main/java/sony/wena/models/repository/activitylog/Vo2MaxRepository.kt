/*
 * Parses VO2 max activity-log data and reads it back, storing each day through an
 * ActivityLogCryptoDao built from a DAO and a Crypto. parseHeader takes a type byte and, if it
 * matches, returns a Recorder. The Recorder cuts the rest of the buffer into fixed-size entries,
 * groups neighbouring entries of one date into a OneDay keyed by minute of day, and upserts the
 * days in order. After each successful write, it updates the in-memory latest timestamp.
 * getLatestTimestamp answers from that value and queries the DAO only while it is null.
 */
package sony.wena.models.repository.activitylog

import androidx.lifecycle.LiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer
import java.util.Date
import sony.wena.models.entity.activitylog.Vo2Max
import sony.wena.models.entity.activitylog.Vo2Max.toSegment
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.repository.crypto.Crypto
import sony.wena.models.repository.database.ActivityLogCryptoDao
import sony.wena.models.repository.database.AppDatabase
import sony.wena.models.repository.database.EncryptedVo2MaxDao
import sony.wena.util.DateRange
import sony.wena.util.getAsWenaDate
import sony.wena.util.extension.getHour
import sony.wena.util.extension.getMinute
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.toMaybe
import sony.wena.util.extension.utcCalendarOf

class Vo2MaxRepository(
    private val dao: ActivityLogCryptoDao<Vo2Max.OneDay, Vo2Max.EncryptedOneDayVo2Max>
) : ActivityLogRepository.HeaderParser {
    companion object {
        const val DATA_TYPE: Byte = 3
        /**
         * The remaining buffer must be a whole multiple of this: 10 bytes gives two entries, while
         * 12 bytes is rejected.
         */
        const val ENTRY_SIZE = 5
    }

    constructor(db: AppDatabase, crypto: Crypto = Crypto())
        : this(db.encryptedVo2Max(), crypto)

    constructor(dao: EncryptedVo2MaxDao, crypto: Crypto = Crypto())
        : this(ActivityLogCryptoDao<Vo2Max.OneDay, Vo2Max.EncryptedOneDayVo2Max>(dao, crypto))

    /**
     * Both ends become UTC Datestamps, so the query covers whole days from start through
     * endInclusive, and it runs on the io scheduler.
     */
    fun getVo2Max(range: DateRange): Single<Vo2Max.Segment> =
        dao.find(
            Datestamp(utcCalendarOf(range.start)),
            Datestamp(utcCalendarOf(range.endInclusive))
        )
            .map { it.toSegment(range) }
            .subscribeOn(Schedulers.io())

    fun getVo2MaxLiveData(range: DateRange): LiveData<Vo2Max.Segment> =
        dao.getLiveData(
            Datestamp(utcCalendarOf(range.start)),
            Datestamp(utcCalendarOf(range.endInclusive))
        ).mapNotNull { it.toSegment(range) }

    /**
     * Set only by recordActual, after a write completes; clearVo2LatestTimeStamp resets it.
     */
    private var latestTimestamp: Date? = null
    fun getLatestTimestamp(): Maybe<Date> {
        // The DAO result is not stored back here, so each call goes to the DAO until a new record
        // is written.
        return latestTimestamp.toMaybe().switchIfEmpty(dao.findLatest().map { it.lastTimestamp })
    }

    fun clearVo2LatestTimeStamp() {
        latestTimestamp = null
    }

    override fun parseHeader(buffer: ByteBuffer): ActivityLogRecorder? {
        // get() consumes the type byte even when it does not match.
        if (buffer.get() != DATA_TYPE) {
            return null
        }

        return Recorder()
    }

    inner class Recorder : ActivityLogRecorder {
        override fun record(buffer: ByteBuffer): Completable {
            // Flowable.create reads the buffer only on subscription, and concatMapCompletable
            // writes one day at a time in order, so the cached timestamp ends at the last day
            // emitted.
            return Completable.complete()
                .andThen(dailyLogFrom(buffer))
                .concatMapCompletable(::recordActual)
        }

        // Groups consecutive entries of the same date into one OneDay each.
        private fun dailyLogFrom(buffer: ByteBuffer): Flowable<Vo2Max.OneDay> {
            return Flowable.create({ em ->
                if (!buffer.hasRemaining()) {
                    em.onComplete()
                    return@create
                }

                // Checked once before reading, so the loop never reads a partial entry.
                if (buffer.remaining() % ENTRY_SIZE != 0) {
                    em.onError(IllegalArgumentException("Alignment is invalid. remaining:${buffer.remaining()}"))
                    return@create
                }

                val entry = getEntry(buffer)
                var currentDate = entry.first
                // Keyed by minute of day, so a repeated minute within a date keeps the later
                // value.
                var entries = mutableMapOf(entry.second)

                while (buffer.hasRemaining()) {
                    val (date, entry) = getEntry(buffer)
                    if (currentDate == date) {
                        entries.put(entry.first, entry.second)
                    } else {
                        em.onNext(Vo2Max.OneDay(currentDate, entries))
                        entries = mutableMapOf(entry)
                        currentDate = date
                    }
                }

                em.onNext(Vo2Max.OneDay(currentDate, entries))
                em.onComplete()
            }, BackpressureStrategy.BUFFER)
        }

        // Reads one entry: its date, and the minute of the day paired with the unsigned value.
        private fun getEntry(buffer: ByteBuffer): Pair<Datestamp, Pair<Int, Int>> {
            val calendar = utcCalendarOf(buffer.getAsWenaDate())
            // An entry at 07:30 gives minute 450. The value byte is read unsigned, so 0xC8 becomes
            // 200 rather than -56.
            return Datestamp(calendar) to (calendar.getHour() * 60 + calendar.getMinute() to buffer.get().toUByte().toInt())
        }

        fun recordActual(data: Vo2Max.OneDay): Completable {
            // When a stored day exists, the result of its putAll with the new data is saved;
            // otherwise the new day is saved as is. The cache changes only if this succeeds.
            return dao.upsertTransaction(data.utcDate) { it?.putAll(data) ?: data }
                .andThen(Completable.fromRunnable { latestTimestamp = data.lastTimestamp })
        }

        override fun toString() = "Vo2MaxRepository.Recorder()@${hashCode()}"
    }
}
