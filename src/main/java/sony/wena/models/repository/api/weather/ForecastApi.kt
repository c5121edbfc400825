/*
 * Fetches a five-day daily forecast for one location key, wrapped in ObjectResponse. The companion
 * extends WenaApiServer.Builder and overrides moshi so that AccuWeather.Icon values parse through
 * their own adapter, then creates the service from retrofitBuilder.
 */
package sony.wena.models.repository.api.weather

import com.squareup.moshi.Moshi
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import sony.wena.models.entity.api.ObjectResponse
import sony.wena.models.entity.device.v3.weather.AccuWeather
import sony.wena.models.repository.api.WenaApiServer
import sony.wena.util.json.buildDefault

interface ForecastApi {

    /**
     * Callers vary cache_busting to change the request URL, which decides when a cached response
     * is reused.
     */
    @GET("forecasts/v1/daily/5day/{locationKey}")
    fun getForecastsV1Daily5Days(
        @Path("locationKey") locationKey: String, @Query("cache_busting") cacheBusting: String
    ): Single<ObjectResponse<AccuWeather.DailyForecasts>>

    companion object : WenaApiServer.Builder<ForecastApi>() {

        // The getter builds a new Moshi on every access, and buildDefault finishes it with the
        // shared defaults.
        override val moshi: Moshi
            get() = Moshi.Builder().add(
                AccuWeather.Icon::class.java,
                AccuWeather.Icon.JsonAdapter()
            ).buildDefault()

        override val service: ForecastApi
            get() = retrofitBuilder.build().create(ForecastApi::class.java)
    }
}
