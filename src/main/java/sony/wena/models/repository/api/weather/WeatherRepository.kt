/*
 * Wraps the city-search and forecast services for the app. searchCities runs autocomplete and
 * narrows the results to the locale's country. getDaily5DaysForecasts fetches a forecast with a
 * daily-changing cache key and unwraps the ObjectResponse. Both run on the io scheduler, and each
 * repository creates its services once.
 */
package sony.wena.models.repository.api.weather

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale
import sony.wena.App
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.device.v3.weather.AccuWeather
import sony.wena.models.entity.device.v3.weather.Location
import sony.wena.util.extension.addHour
import sony.wena.util.extension.currentDefaultCalendar

class WeatherRepository(private val app: App) {
    private val accuWeather: AccuWeatherApi = AccuWeatherApi.service
    private val forecast: ForecastApi = ForecastApi.service

    fun searchCities(
        query: String, language: Locale = Locale.getDefault()
    ): Single<List<Location>> {
        // toLanguageTag yields the BCP 47 form, for example "ja-JP" for Locale.JAPAN.
        val lang = language.toLanguageTag()
        return accuWeather
            .getLocationsV1CitiesAutocomplete(query, lang.replace('_', '-'))
            .map {
                // With Locale.JAPAN the country is "JP", so only locations whose country.id is
                // "JP" survive. A language-only locale such as Locale.ENGLISH has an empty
                // country, so every result is kept.
                if (language.country.isNotBlank()) {
                    it.filter { location -> location.country.id == language.country }
                } else {
                    it
                }
            }
            .subscribeOn(Schedulers.io())
    }

    fun getDaily5DaysForecasts(location: Location): Single<AccuWeather.DailyForecasts> =
        forecast.getForecastsV1Daily5Days(location.locationKey, cacheBusting())
            .map { it.result }
            .subscribeOn(Schedulers.io())

    companion object {
        // Raising CACHE_VERSION changes every key at once.
        private const val CACHE_VERSION = 2

        private const val UPDATE_HOUR = 6

        // The cache key only changes once a day, at UPDATE_HOUR.
        private fun cacheBusting(
            calendar: Calendar = currentDefaultCalendar.addHour(-UPDATE_HOUR)
        ): String {
            // At 05:00 on day D, subtracting 6 hours gives 23:00 on day D-1, so the key is that
            // earlier day's stamp plus "_v2". From 06:00 onward the key uses day D.
            return "${Datestamp(calendar).formatYmd()}_v$CACHE_VERSION"
        }
    }
}
