/*
 * Supplies a newly constructed ShortcutSettings on every call, so no two callers share one default
 * instance.
 */
package sony.wena.models.repository.preference

import sony.wena.models.entity.settings.ShortcutSettings

internal object ShortcutMenuDefault : () -> ShortcutSettings {
    override fun invoke(): ShortcutSettings {
        return ShortcutSettings()
    }
}
