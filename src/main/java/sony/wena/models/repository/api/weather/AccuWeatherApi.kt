/*
 * Declares one location-autocomplete request to AccuWeather, parsed into Location lists. The
 * companion extends ApiServer.Builder, supplies the base URL and creates the service from its
 * retrofitBuilder.
 */
package sony.wena.models.repository.api.weather

import android.net.Uri
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import sony.wena.environment.Environment
import sony.wena.models.entity.device.v3.weather.Location
import sony.wena.models.repository.api.ApiServer

interface AccuWeatherApi {

    /**
     * Callers normally omit apiKey, so the environment key is sent as the apikey query parameter.
     */
    @GET("locations/v1/cities/autocomplete")
    fun getLocationsV1CitiesAutocomplete(
        @Query("q") query: String,
        @Query("language") language: String,
        @Query("apikey") apiKey: String = Environment.accuWeatherApiKey
    ): Single<List<Location>>

    companion object : ApiServer.Builder<AccuWeatherApi>() {

        // The getter builds a fresh Uri on every access.
        override val baseUrl: Uri
            get() = Uri.Builder()
                .scheme("https")
                .path(Environment.accuWeatherApiServerDomain)
                .build()

        override val service: AccuWeatherApi
            get() = retrofitBuilder.build().create(AccuWeatherApi::class.java)

    }

}
