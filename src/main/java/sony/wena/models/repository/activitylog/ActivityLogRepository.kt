/*
 * Turns a stream of activity-log packets into storage calls on per-metric repositories that share
 * one database and Crypto. A Recorder checks each packet's sequence number and CRC, then
 * dispatches on its type. A HEADER packet picks the ActivityLogRecorder that later DATA packets
 * feed, and END_OF_LOGS clears it and calls back. Because the counter and chosen recorder carry
 * over between calls, packets must be recorded in arrival order, with reset before a new transfer.
 */
package sony.wena.models.repository.activitylog

import android.util.Log

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import java.nio.ByteBuffer
import java.nio.ByteOrder

import sony.wena.App
import sony.wena.models.repository.Repository
import sony.wena.models.repository.crypto.Crypto
import sony.wena.models.repository.database.AppDatabase
import sony.wena.util.Crc16
import sony.wena.util.extension.completableError
import sony.wena.util.extension.dump
import sony.wena.util.extension.toIntAsUnsigned

import timber.log.Timber

class ActivityLogRepository(
    private val app: App,
    private val repo: Repository,
    crypto: Crypto = Crypto()) {

    private val db: AppDatabase
        get() = repo.db

    val steps = StepsRepository(db, crypto)
    val heartRate = HeartRateRepository(db, crypto)
    val vo2Max = Vo2MaxRepository(db, crypto)
    val stress = StressRepository(db, crypto)
    val bodyEnergy = BodyEnergyRepository(db, crypto)
    val calories = CaloriesRepository(db, crypto)
    val behavior = BehaviorRepository(db, crypto)
    val notifications = NotificationsRepository(db, crypto)

    /**
     * Every parser runs on each header and the first non-null result wins, so list order sets
     * priority; notifications is never picked by a header.
     */
    private val repositories = listOf(
        steps,
        heartRate,
        vo2Max,
        stress,
        bodyEnergy,
        calories,
        behavior)

    /**
     * Each call gives a fresh Recorder with its own counter and no chosen recorder.
     */
    fun newRecorder() : Recorder = Recorder(repositories)

    interface HeaderParser {
        // Returns null when the header is not this parser's; the buffer starts just after the type
        // byte.
        @Throws(ActivityLogSyncException.TooShortPacket::class)
        fun parseHeader(buffer: ByteBuffer): ActivityLogRecorder?
    }

    class Recorder(private val headerParsers: List<HeaderParser>) {

        private var recorder: ActivityLogRecorder? = null
        private var sequenceCounter = INITIAL_COUNT

        /**
         * Layout: byte 0 sequence, bytes 1-2 little-endian CRC, byte 3 type, then type-specific
         * bytes. Deferring makes state changes and thrown exceptions, such as from Type.valueOf,
         * happen at subscription and surface as errors.
         */
        fun record(packet: ByteArray, onFinish: () -> Unit): Completable =
            Completable.defer {
            if (packet.size < MIN_PACKET_BYTES) {
                return@defer ActivityLogSyncException.TooShortPacket(packet.size).completableError()
            }
            val buffer = ByteBuffer.wrap(packet).asReadOnlyBuffer().order(ByteOrder.LITTLE_ENDIAN)

            // Parse common header
            val sequence = buffer.get().toIntAsUnsigned()
            // While the counter is still INITIAL_COUNT, mismatched packets complete silently and
            // leave it unchanged, so recording starts only at a packet carrying that value.
            if (sequenceCounter != sequence) {
                return@defer when {
                    // Ignore the reset packet
                    sequenceCounter == INITIAL_COUNT -> Completable.complete()
                    // Packet loss
                    else -> ActivityLogSyncException.PacketLoss(sequenceCounter, sequence).completableError()
                }
            }
            // From INITIAL_COUNT, (0xFF + 1) and 0x7F gives 0, and 127 also wraps to 0; this runs
            // before the CRC check, so a failing packet still uses up its number.
            sequenceCounter = (sequenceCounter + 1) and 0x7F
            val checksum = buffer.getShort()

            // CRC16
            Crc16().apply { update(packet, buffer.position(), buffer.remaining()) }
                .check(checksum)?.also {
                // The CRC covers everything after the checksum field, type byte included; check
                // returns a cause only on mismatch.
                return@defer ActivityLogSyncException.InvalidCheckSum(it).completableError()
            }

            val type = Type.valueOf(buffer.get().toInt())

            // Parse type specific header
            when(type) {

                Type.HEADER -> {
                    if (!buffer.hasRemaining()) {
                        return@defer ActivityLogSyncException.TooShortPacket(buffer).completableError()
                    }

                    // duplicate() resets byte order to big-endian, so it is set again; each parser
                    // reads its own copy.
                    recorder = headerParsers.mapNotNull { parser ->
                        parser.parseHeader(buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN))
                    }.firstOrNull()?.also {
                        Timber.d("recorder:$it")
                    } ?: run {
                        Timber.w("Unknown header:${packet.dump()}")
                        // Unknown headers get a no-op recorder, so the following DATA packets
                        // complete without storing rather than failing.
                        object : ActivityLogRecorder {
                            override fun record(buffer: ByteBuffer): Completable = Completable.complete()
                        }
                    }

                    Completable.complete()
                }

                // Without a HEADER since the last END_OF_LOGS or reset, this fails with
                // IllegalStateException.
                Type.DATA -> {
                    (recorder?.record(buffer)?.let {recorder->
                        val name = "record on ${this.recorder?.javaClass?.simpleName}"
                        recorder
                            .doOnSubscribe { Timber.log(Log.DEBUG, "Subscribed $name") }
                            .doOnDispose { Timber.log(Log.DEBUG, "Cancelled $name") }
                            .doOnComplete { Timber.log(Log.DEBUG, "Completed $name") }
                            .doOnError { Timber.log(Log.WARN, it, "Failed $name") }
                    } ?: IllegalStateException("Recorder is null. Unknown data type. Need header packet.").completableError())
                }

                Type.END_OF_LOGS -> {
                    recorder = null
                    onFinish()

                    Completable.complete()
                }
            }

        }.subscribeOn(Schedulers.io())

        /**
         * Needed before another transfer, since the counter would otherwise expect the next
         * sequence number.
         */
        fun reset() {
            Timber.d("reset")
            sequenceCounter = INITIAL_COUNT
            recorder = null
        }

        companion object {
            const val INITIAL_COUNT = 0xFF
            private const val MIN_PACKET_BYTES = 4
            const val HEADER_COMMON_BYTES = 3
        }

        enum class Type {
            HEADER,
            DATA,
            END_OF_LOGS;

            companion object {
                /**
                 * Maps the type byte by position: 0 HEADER, 1 DATA, 2 END_OF_LOGS; 3 or higher, or
                 * a negative value from a byte of 0x80 or above, throws.
                 */
                fun valueOf(type: Int): Type {
                    val values = Type.values()
                    return when {
                        type < 0 || type > values.lastIndex -> throw IllegalArgumentException("Unknown data type:$type")
                        else -> values[type]
                    }
                }
            }
        }
    }
}
