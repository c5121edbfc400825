/*
 * Supplies a new DashboardSettings from its no-argument constructor on each call, for places that
 * need a non-null value.
 */
package sony.wena.models.repository.preference

import sony.wena.models.entity.activitylog.dashboard.DashboardSettings

/**
 * デフォルトのnullでない[DashboardSettings]
 */
internal object DefaultDashboardSettings : () -> DashboardSettings {
    override fun invoke(): DashboardSettings {
        return DashboardSettings()
    }
}
