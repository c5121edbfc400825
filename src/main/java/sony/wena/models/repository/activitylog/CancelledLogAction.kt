/*
 * Action that logs Cancelled plus name at the given Timber priority when run.
 */
package sony.wena.models.repository.activitylog

import io.reactivex.functions.Action
import timber.log.Timber

class CancelledLogAction(private val priority: Int, private val name: String) : Action {
    override fun run() = Timber.log(priority, "Cancelled $name")
}
