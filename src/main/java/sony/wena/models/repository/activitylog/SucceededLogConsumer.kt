/*
 * Logs Succeeded plus name and the received value's string form at the given priority.
 */
package sony.wena.models.repository.activitylog

import io.reactivex.functions.Consumer
import timber.log.Timber

class SucceededLogConsumer<T : Any>(private val priority: Int, private val name: String) : Consumer<T> {
    override fun accept(o: T) = Timber.log(priority, "Succeeded $name ($o)")
}
