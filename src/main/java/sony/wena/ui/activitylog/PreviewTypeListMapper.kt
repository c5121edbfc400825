/*
 * Derives the preview list from the settings by keeping only entries marked enabled, in their
 * stored order, and reducing each to its item type.
 */
package sony.wena.ui.activitylog

import sony.wena.models.entity.activitylog.dashboard.DashboardSettings

internal object PreviewTypeListMapper : (DashboardSettings) -> List<DashboardSettings.ItemType> {
    override fun invoke(settings: DashboardSettings) =
        settings.previewSelection.filter { it.enabled }.map { it.type }
}
