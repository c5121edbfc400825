/*
 * Contract for a sink that stores one activity-log data packet asynchronously.
 */
package sony.wena.models.repository.activitylog

import io.reactivex.Completable

import java.nio.ByteBuffer

interface ActivityLogRecorder {
    fun record(buffer: ByteBuffer): Completable
}
