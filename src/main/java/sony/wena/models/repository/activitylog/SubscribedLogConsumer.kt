/*
 * Logs Subscribed plus name at the given priority and ignores the value it receives.
 */
package sony.wena.models.repository.activitylog

import io.reactivex.functions.Consumer
import timber.log.Timber

class SubscribedLogConsumer<T : Any>(private val priority: Int, private val name: String) : Consumer<T> {
    override fun accept(o: T) = Timber.log(priority, "Subscribed $name")
}
