/*
 * Logs Failed plus name with the throwable attached; the generic accept casts its value to
 * Throwable, so it fits only error callbacks.
 */
package sony.wena.models.repository.activitylog

import io.reactivex.functions.Consumer
import timber.log.Timber

class FailedLogConsumer<T : Any>(private val priority: Int, private val name: String) : Consumer<T> {
    override fun accept(o: T) = accept(o as Throwable)
    fun accept(e: Throwable) = Timber.log(priority, e, "Failed $name")
}
