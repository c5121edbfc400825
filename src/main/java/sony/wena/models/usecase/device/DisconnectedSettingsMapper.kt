/*
 * Reads the disconnected settings from a non-null SettingsV3; unlike the nullable mappers in this
 * package, it has no null path.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.DisconnectedSettings
import sony.wena.models.entity.settings.SettingsV3

internal object DisconnectedSettingsMapper : (SettingsV3) -> DisconnectedSettings {
    override fun invoke(settings: SettingsV3): DisconnectedSettings {
        return settings.disconnectedSettings
    }
}
