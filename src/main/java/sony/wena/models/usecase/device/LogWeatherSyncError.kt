/*
 * Logs a weather sync error as a warning and swallows it by returning a completed Completable.
 */
package sony.wena.models.usecase.device

import io.reactivex.Completable
import io.reactivex.CompletableSource

import timber.log.Timber

internal object LogWeatherSyncError : (Throwable) -> CompletableSource {

  override fun invoke(throwable: Throwable): CompletableSource {
    Timber.w(throwable)

    return Completable.complete()
  }
}
