/*
 * Reducer that returns a copy of the given SettingsV3 with only the weather settings replaced by
 * the held value.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.weather.WeatherSettings
import sony.wena.models.entity.settings.SettingsV3

/**
 * [WeatherSettings]を更新するレデューサー。
 * [WeatherSettings]以外はコピーされる。
 */
internal class WeatherSettingsUpdate(private val weatherSettings: WeatherSettings) : (SettingsV3) -> SettingsV3 {
    override fun invoke(it: SettingsV3): SettingsV3 = it.copy(weather = weatherSettings)
}
