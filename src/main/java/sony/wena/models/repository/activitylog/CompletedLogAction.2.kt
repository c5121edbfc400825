/*
 * An RxJava Action that logs "Completed" with the given name at the given Timber priority.
 */
package sony.wena.models.repository.activitylog

import io.reactivex.functions.Action
import timber.log.Timber

class CompletedLogAction(
    private val priority: Int,
    private val name: String
) : Action {
    override fun run() = Timber.log(priority, "Completed ${name}")
}
