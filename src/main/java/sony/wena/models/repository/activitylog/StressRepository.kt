/*
 * Reads and writes per-day stress logs stored encrypted through a crypto DAO, and turns synced
 * device packets into those records. A packet is first checked by parseHeader, which on the stress
 * type byte returns a Recorder fixed to the packet's start date. The Recorder's record reads one
 * byte per minute, splits the bytes at UTC midnight and upserts each day in order. Each write
 * updates an in-memory latest timestamp, which getLatestTimestamp prefers over the stored one
 * until clearStressLatestTimeStamp resets it.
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
import java.util.concurrent.TimeUnit
import kotlin.math.min
import sony.wena.models.entity.activitylog.Stress
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.repository.crypto.Crypto
import sony.wena.models.repository.database.ActivityLogCryptoDao
import sony.wena.models.repository.database.AppDatabase
import sony.wena.models.repository.database.EncryptedStressDao
import sony.wena.util.DateRange
import sony.wena.util.extension.addDay
import sony.wena.util.extension.addMinute
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setSecond
import sony.wena.util.extension.toMaybe
import sony.wena.util.extension.utcCalendarOf
import sony.wena.util.getAsWenaDate

class StressRepository internal constructor(
    internal val dao: ActivityLogCryptoDao<Stress.OneDay, Stress.EncryptedOneDayStress>
): ActivityLogRepository.HeaderParser {
    companion object {
        const val HEADER_META_SIZE = 4
        const val DATA_TYPE: Byte = 0x04
    }

    /**
     * Both secondary constructors use a default Crypto unless one is given, and wrap the DAO in
     * ActivityLogCryptoDao.
     */
    constructor(db: AppDatabase, crypto: Crypto = Crypto())
            : this(db.encryptedStress(), crypto)
    constructor(dao: EncryptedStressDao, crypto: Crypto = Crypto())
            : this(ActivityLogCryptoDao(dao, crypto))

    /**
     * Both ends of the range become UTC day stamps, so whole days are fetched and the original
     * range is passed on to Stress.toSegment.
     */
    fun getStress(range: DateRange): Single<Stress.Segment> = dao
        .find(Datestamp(utcCalendarOf(range.start)), Datestamp(utcCalendarOf(range.endInclusive)))
        .map { with(Stress) { it.toSegment(range) } }
        .subscribeOn(Schedulers.io())

    /**
     * Same UTC day-stamp lookup as getStress, observed through LiveData instead of read once.
     */
    fun getStressLiveData(range: DateRange): LiveData<Stress.Segment> = dao
        .getLiveData(Datestamp(utcCalendarOf(range.start)), Datestamp(utcCalendarOf(range.endInclusive)))
        .mapNotNull { with(Stress) { it.toSegment(range) } }

    /**
     * Set after each day a Recorder handles; while null, the latest stored record is queried
     * instead.
     */
    private var latestTimestamp: Date? = null
    fun getLatestTimestamp(): Maybe<Date> =
        latestTimestamp.toMaybe().switchIfEmpty(dao.findLatest().map { it.lastTimestamp })

    fun clearStressLatestTimeStamp() {
        latestTimestamp = null
    }

    @Throws(ActivityLogSyncException.TooShortPacket::class)
    override fun parseHeader(buffer: ByteBuffer): ActivityLogRecorder? {
        // The type byte is consumed even on a mismatch, so the buffer has moved by one byte when
        // null is returned.
        if (buffer.get() != DATA_TYPE) return null
        // At least HEADER_META_SIZE bytes must follow the type byte before the start date is read.
        if (buffer.remaining() < HEADER_META_SIZE) throw ActivityLogSyncException.TooShortPacket(buffer)
        return Recorder(buffer.getAsWenaDate())
    }

    inner class Recorder(private val firstDate: Date): ActivityLogRecorder {
        /**
         * Minutes already read since firstDate; it is kept across record calls, so a later buffer
         * continues where the previous one stopped.
         */
        private var offset = 0

        /**
         * Nothing is read until subscription; the loop then slices the whole buffer into day
         * chunks, and concatMapCompletable writes them one after another in order.
         */
        override fun record(buffer: ByteBuffer): Completable = Completable
            .complete()
            .andThen(
                Flowable
                    .create<Pair<Stress.OneDay?, Date>>({ em ->
                        while (buffer.hasRemaining()) {
                            // One byte stands for one minute, so the byte at offset n belongs to
                            // firstDate plus n minutes.
                            val date = utcCalendarOf(firstDate) addMinute offset

                            // 秒以下切り捨て
                            val dateWithoutSeconds = date.setSecond(0).time

                            // UTC日付
                            val utcDate = Datestamp.fromDateAsUtc(dateWithoutSeconds)

                            // UTC基準の0:00から何分?
                            @Suppress("NAME_SHADOWING")
                            val offset = TimeUnit.MILLISECONDS
                                .toMinutes(dateWithoutSeconds.time - utcCalendarOf(utcDate).time.time)
                                .toInt()

                            // 残りデータ長or日付変更までの時間の小さい方
                            val len = min(
                                TimeUnit.MILLISECONDS.toMinutes(
                                utcCalendarOf(utcDate).addDay(1).time.time
                                    - dateWithoutSeconds.time).toInt(),
                                buffer.remaining())

                            // 次回読み込み開始位置
                            val nextOffset = this@Recorder.offset + len

                            // バッファから読み込み
                            val stress = ByteArray(len)
                            buffer.get(stress)

                            // Values outside Stress.stressRange are dropped, and a chunk with none
                            // left is sent as null but still carries the time of its last minute.
                            // For example, firstDate 23:50 UTC with 30 bytes gives a first chunk
                            // of 10 bytes keyed 1430 to 1439 with latest 23:59, then 20 bytes
                            // keyed 0 to 19 on the next day.
                            em.onNext(Pair(run {
                                stress
                                    .mapIndexed { index, value -> Pair(index + offset, value.toInt()) }
                                    .filter { Stress.stressRange.contains(it.second) }
                                    .toMap()
                                    .takeIf { it.isNotEmpty() }?.let { Stress.OneDay(utcDate, it) }
                            }, (utcCalendarOf(firstDate) addMinute (nextOffset - 1)).time))

                            this@Recorder.offset = nextOffset
                        }
                        // Completes only after the whole buffer is consumed.
                        em.onComplete()
                    }, BackpressureStrategy.BUFFER)
            )
            .concatMapCompletable { (data, latest) -> recordActual(data, latest) }

        /**
         * A null day skips the database and only moves latestTimestamp. Otherwise the day is
         * merged into any stored record for the same UTC date, or stored as is, before the
         * timestamp is updated.
         */
        @Suppress("RedundantModalityModifier")
        internal final fun recordActual(data: Stress.OneDay?, latest: Date): Completable = data
            .toMaybe()
            .flatMapCompletable { d -> dao.upsertTransaction(d.utcDate) { it?.putAll(d) ?: d }  }
            .andThen(Completable.fromRunnable { latestTimestamp = latest })

        override fun toString(): String = "StressRepository.Recorder(firstDate=$firstDate)@${hashCode()}"
    }
}
