/*
 * Supplies a fresh default ActivitySettings, built with its no-argument constructor, wherever a
 * non-null settings value is needed.
 */
package sony.wena.models.repository.preference

import sony.wena.models.entity.settings.ActivitySettings

/**
 * デフォルトのnullでない[ActivitySettings]
 */
internal object DefaultActivitySettings : () -> ActivitySettings {
    override fun invoke(): ActivitySettings {
        return ActivitySettings()
    }
}
