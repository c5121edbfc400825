/*
 * Puts the given weather settings into a copy of a SettingsV3 value.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.weather.WeatherSettings
import sony.wena.models.entity.settings.SettingsV3

internal class ApplyWeatherSettings(
        private val weatherSettings: WeatherSettings
) : (SettingsV3) -> SettingsV3 {

    override fun invoke(settings: SettingsV3): SettingsV3 {
        // copy(null) clears the first constructor field of the weather settings before they are
        // stored.
        return settings.copy(
                weather = weatherSettings.copy(null)
        )
    }

}
