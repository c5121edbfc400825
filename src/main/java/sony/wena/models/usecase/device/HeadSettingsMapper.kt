/*
 * Unwraps the HeadSettings held inside a DeviceHeadSettings, and returns null when the
 * DeviceHeadSettings argument itself is null.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.headlinkage.DeviceHeadSettings
import sony.wena.models.entity.device.v3.headlinkage.HeadSettings

internal object HeadSettingsMapper : (DeviceHeadSettings?) -> HeadSettings? {
    override fun invoke(settings: DeviceHeadSettings?): HeadSettings? {
        return settings?.headSettings
    }
}
