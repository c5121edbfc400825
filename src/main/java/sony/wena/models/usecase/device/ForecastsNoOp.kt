/*
 * Accepts daily forecasts and does nothing, for callers that need a consumer.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.weather.AccuWeather

internal object ForecastsNoOp : (AccuWeather.DailyForecasts) -> Unit {

  override fun invoke(forecasts: AccuWeather.DailyForecasts) {

  }
}
