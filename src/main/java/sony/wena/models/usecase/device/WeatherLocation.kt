/*
 * Exposes the location held in weather settings as a MaybeSource through the toMaybe extension, so
 * a reactive chain can carry on from it.
 */
package sony.wena.models.usecase.device

import io.reactivex.MaybeSource

import sony.wena.models.entity.device.v3.weather.Location
import sony.wena.models.entity.device.v3.weather.WeatherSettings
import sony.wena.util.extension.toMaybe

internal object WeatherLocation :
        (WeatherSettings) -> MaybeSource<out Location> {

    override fun invoke(
            weatherSettings: WeatherSettings
    ): MaybeSource<out Location> {
        return weatherSettings.location.toMaybe()
    }

}
