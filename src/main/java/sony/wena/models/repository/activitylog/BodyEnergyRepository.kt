/*
 * Stores and reads per-minute body energy samples, one record per UTC day, through a
 * crypto-wrapping DAO. parseHeader checks a sync packet's type byte and start date and returns a
 * Recorder. The Recorder splits the following minute bytes at UTC midnights and upserts each day
 * in order. After each write it caches that day's last timestamp, which getLatestTimestamp prefers
 * over a database lookup until clearBodyEnergyLatestTimeStamp resets it.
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
import sony.wena.models.entity.activitylog.BodyEnergy
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.repository.crypto.Crypto
import sony.wena.models.repository.database.ActivityLogCryptoDao
import sony.wena.models.repository.database.AppDatabase
import sony.wena.models.repository.database.EncryptedBodyEnergyDao
import sony.wena.util.DateRange
import sony.wena.util.getAsWenaDate
import sony.wena.util.extension.addDay
import sony.wena.util.extension.addMinute
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setSecond
import sony.wena.util.extension.toMaybe
import sony.wena.util.extension.utcCalendarOf

class BodyEnergyRepository internal constructor(
    private val dao: ActivityLogCryptoDao<BodyEnergy.OneDay, BodyEnergy.EncryptedOneDayBodyEnergy>
     ) : ActivityLogRepository.HeaderParser {

    /**
     * Gets the encrypted DAO from the database and goes through the DAO constructor below, so
     * every path ends at an ActivityLogCryptoDao.
     */
    internal constructor(db: AppDatabase, crypto: Crypto = Crypto()):
            this(db.encryptedBodyEnergy(), crypto)

    internal constructor(dao: EncryptedBodyEnergyDao, crypto: Crypto = Crypto()):
            this(ActivityLogCryptoDao(
                    dao,
                    crypto
            ))

    /**
     * Written only after a successful upsert; while null, getLatestTimestamp falls back to the
     * stored latest record.
     */
    private var latestTimestamp: Date? = null

    /**
     * Both range ends become UTC day stamps, so whole days are loaded and then passed with the
     * original range to toSegment; the query runs on the io scheduler.
     */
    fun getBodyEnergy(range: DateRange): Single<BodyEnergy.Segment> = dao
            .find(Datestamp(utcCalendarOf(range.start)), Datestamp(utcCalendarOf(range.endInclusive)))
            .map { with(BodyEnergy) { it.toSegment(range) } }
            .subscribeOn(Schedulers.io())

    fun getBodyEnergyLiveData(range: DateRange): LiveData<BodyEnergy.Segment> = dao
            .getLiveData(Datestamp(utcCalendarOf(range.start)), Datestamp(utcCalendarOf(range.endInclusive)))
            .mapNotNull { with(BodyEnergy) { it.toSegment(range) } }

    /**
     * Emits nothing when no cache is set and the DAO finds no record.
     */
    fun getLatestTimestamp(): Maybe<Date> = latestTimestamp
            .toMaybe()
            .switchIfEmpty(dao.findLatest().map { it.lastTimestamp })

    fun clearBodyEnergyLatestTimeStamp() {
        latestTimestamp = null
    }

    @Throws(ActivityLogSyncException.TooShortPacket::class)
    override fun parseHeader(buffer: ByteBuffer): ActivityLogRecorder? {
        // The type byte is consumed even when it does not match, and null lets another parser
        // handle the packet.
        return if (DATA_TYPE != buffer.get()) { null } else {
            // At least HEADER_META_SIZE bytes must remain for the start date to be read.
            if (buffer.remaining() < HEADER_META_SIZE) {
                throw ActivityLogSyncException.TooShortPacket(buffer)
            }
            Recorder(buffer.getAsWenaDate())
        }
    }

    private inner class Recorder constructor(
        private val firstDate: Date
    ) : ActivityLogRecorder {

        /**
         * Minutes already consumed since firstDate, kept across record calls, so a later packet
         * continues where the last one ended.
         */
        private var offset = 0

        /**
         * concatMapCompletable writes the days one after another in emission order.
         */
        override fun record(buffer: ByteBuffer): Completable =
            Completable.complete()
                .andThen(dailyLogFrom(buffer))
                .concatMapCompletable(::recordActual)

        // One byte per minute; the data is split into one record per UTC day.
        private fun dailyLogFrom(buffer: ByteBuffer) = Flowable.create<BodyEnergy.OneDay>({ em ->
            while (buffer.hasRemaining()) {
                // Example: firstDate at 23:58 UTC with 5 bytes gives minutes 1438 and 1439 for
                // that day, then 0 to 2 for the next day.
                val minuteTimestamp = utcCalendarOf(firstDate).addMinute(offset).setSecond(0).time
                val datestamp = Datestamp.fromDateAsUtc(minuteTimestamp)
                val dayStart = utcCalendarOf(datestamp)
                val offsetSinceZero = TimeUnit.MILLISECONDS.toMinutes(
                    minuteTimestamp.time - dayStart.time.time
                ).toInt()

                // Caps the chunk at the minutes left before the next UTC midnight, so one record
                // never spans two days.
                val validMinutes = min(
                        TimeUnit.MILLISECONDS.toMinutes(dayStart.addDay(1).time.time - minuteTimestamp.time).toInt(),
                        buffer.remaining()
                )
                val bytesBuffer = ByteArray(validMinutes)
                buffer.get(bytesBuffer)

                val bodyEnergyList = bytesBuffer.mapIndexed { index, byte ->
                    Pair(
                            index + offsetSinceZero,
                            byte.toInt()
                    )
                }

                val bodyEnergyMap = bodyEnergyList.toMap()
                em.onNext(BodyEnergy.OneDay(datestamp, bodyEnergyMap))
                offset += validMinutes
            }
            em.onComplete()
        }, BackpressureStrategy.BUFFER)

        /**
         * An existing day record gets the new minutes merged in with putAll, and a missing one is
         * replaced by the new data.
         */
        private fun recordActual(data: BodyEnergy.OneDay): Completable = dao
                .upsertTransaction(data.utcDate, { oldVal -> oldVal?.putAll(data) ?: data })
                .andThen( Completable.fromRunnable {
                        this@BodyEnergyRepository.latestTimestamp = data.lastTimestamp
                        })

        override fun toString() = "BodyEnergyRepository.Recorder(firstDate=$firstDate)@${hashCode()}"
    }

    companion object {
        const val DATA_TYPE: Byte = 0x05
        const val HEADER_META_SIZE = 4
    }
}
