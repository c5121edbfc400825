/*
 * An RxJava Consumer that logs "Subscribed" with the given name at the given Timber priority.
 */
package sony.wena.models.repository.activitylog

import io.reactivex.functions.Consumer
import timber.log.Timber

class SubscribedLogConsumer<T>(
    private val priority: Int,
    private val name: String
) : Consumer<T> {
    override fun accept(t: T) = Timber.log(priority, "Subscribed ${name}")
}
