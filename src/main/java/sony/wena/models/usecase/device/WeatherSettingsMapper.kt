/*
 * Extracts the weather settings from a SettingsV3, and returns null when the settings object is
 * null.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.weather.WeatherSettings
import sony.wena.models.entity.settings.SettingsV3

internal object WeatherSettingsMapper : (SettingsV3?) -> WeatherSettings? {
    override fun invoke(settings: SettingsV3?): WeatherSettings? {
        return settings?.weather
    }
}
