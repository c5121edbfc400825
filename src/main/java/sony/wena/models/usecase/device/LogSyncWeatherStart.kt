/*
 * Logs a debug line whenever it is called with a disposable, which it otherwise ignores.
 */
package sony.wena.models.usecase.device

import io.reactivex.disposables.Disposable

import timber.log.Timber

internal object LogSyncWeatherStart : (Disposable) -> Unit {

  override fun invoke(disposable: Disposable) {
    Timber.d("syncWeather")
  }
}
