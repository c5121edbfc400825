/*
 * Logs a Throwable with "Failed" and the given name through Timber, keeping its stack trace.
 */
package sony.wena.models.repository.activitylog

import io.reactivex.functions.Consumer
import timber.log.Timber

class FailedLogConsumer(
    private val priority: Int,
    private val name: String
) : Consumer<Throwable> {
    override fun accept(e: Throwable) =
        Timber.log(priority, e, "Failed ${name}")
}
