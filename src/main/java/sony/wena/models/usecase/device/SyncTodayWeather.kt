/*
 * Writes today's weather to the device over GATT, and skips the write when the forecast does not
 * start today.
 */
package sony.wena.models.usecase.device

import io.reactivex.Completable
import io.reactivex.CompletableSource

import sony.wena.models.entity.device.v3.weather.AccuWeather
import sony.wena.models.entity.device.v3.weather.WenaWeather
import sony.wena.models.repository.bluetooth.GattClient
import sony.wena.models.repository.bluetooth.uuid.ThirdGatt
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.isToday

internal class SyncTodayWeather(
    private val device: DeviceRepository
) : (AccuWeather.DailyForecasts) -> CompletableSource {

  override fun invoke(weather: AccuWeather.DailyForecasts): CompletableSource {
    // Only the date of the first daily forecast decides; an empty forecast list makes first()
    // throw NoSuchElementException.
    val weatherIsToday =
      defaultCalendarOf(weather.dailyForecasts.first().date)
        .isToday()

    return if (weatherIsToday) {
      GattClient(device, requestMtu = 243)
        .write(
          ThirdGatt.Notification.notificationReport,
          WenaWeather.from(weather)
        )
    } else {
      // A forecast for another day completes at once with nothing sent, so callers see success
      // either way.
      Completable.complete()
    }
  }
}
