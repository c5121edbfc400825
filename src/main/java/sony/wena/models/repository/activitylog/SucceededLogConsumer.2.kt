/*
 * An RxJava Consumer that logs "Succeeded", the given name and the received value at one Timber
 * priority.
 */
package sony.wena.models.repository.activitylog

import io.reactivex.functions.Consumer
import timber.log.Timber

class SucceededLogConsumer<T>(
    private val priority: Int,
    private val name: String
) : Consumer<T> {
    override fun accept(t: T) = Timber.log(priority, "Succeeded ${name} (${t})")
}
