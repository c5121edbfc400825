/*
 * Provides the pre-update device version used when none is known: a new ThirdDeviceVersion built
 * from 0, 0 and an empty string on every call.
 */
package sony.wena.models.repository.preference

import sony.wena.models.entity.device.v3.ThirdDeviceVersion

/**
 * デバイス更新前のデバイスバージョンのデフォルト値
 */
internal object DefaultBeforeUpdateDeviceVersion : () -> ThirdDeviceVersion {
    override fun invoke(): ThirdDeviceVersion {
        return ThirdDeviceVersion(
            0,
            0,
            ""
        )
    }
}
