/*
 * Failure kinds raised while recording activity-log packets; being sealed, callers can branch on
 * all three. InvalidCheckSum takes its message from its cause, so it has none without one. The
 * buffer constructor reports the bytes still remaining.
 */
package sony.wena.models.repository.activitylog

import java.nio.ByteBuffer

sealed class ActivityLogSyncException(message: String?, cause: Throwable?) : Exception(message, cause) {

    class TooShortPacket(remaining: Int, cause: Throwable? = null)
        : ActivityLogSyncException("Packet is too short! remaining:$remaining", cause) {

        constructor(buffer: ByteBuffer, cause: Throwable? = null): this(buffer.remaining(), cause)
    }

    class InvalidCheckSum(cause: Throwable? = null)
        : ActivityLogSyncException(cause?.message, cause)

    class PacketLoss(expectedCount: Int, actualCount: Int, cause: Throwable? = null)
        : ActivityLogSyncException("expected:$expectedCount != actual:$actualCount", cause)
}
