/*
 * Reads the step target from the activity settings. The result may be null.
 */
package sony.wena.ui.activitylog

import sony.wena.models.entity.settings.ActivitySettings

internal object ActivityTargetSelector : (ActivitySettings) -> Int? {
    override fun invoke(settings: ActivitySettings) = settings.target
}
