/*
 * Action that logs Completed plus name at the given Timber priority when run.
 */
package sony.wena.models.repository.activitylog

import io.reactivex.functions.Action
import timber.log.Timber

class CompletedLogAction(private val priority: Int, private val name: String) : Action {
    override fun run() = Timber.log(priority, "Completed $name")
}
