/*
 * Exposes the repository's Bluetooth and GPS state and supplies a retryWhen handler that makes a
 * failed stream resubscribe once Bluetooth reports on, while errors pass straight through if
 * Bluetooth is already enabled.
 */
package sony.wena.models.usecase.bluetooth

import android.util.Log
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import sony.wena.models.repository.Repository
import sony.wena.util.extension.toFlowable
import timber.log.Timber

class BluetoothUseCase(private val repo: Repository = Repository.instance) {
    private val bluetooth = repo.bluetooth

    fun isBluetoothSupported() = bluetooth.isBluetoothSupported()

    fun isBluetoothEnabled() = bluetooth.isBluetoothEnabled()

    val bluetoothStatusLiveData get() = bluetooth.bluetoothStatusLiveData

    fun isGpsProviderEnabled() = bluetooth.isGpsProviderEnabled()

    /**
     * Each upstream error maps to an inner publisher, and retryWhen resubscribes the source
     * whenever that publisher emits true; an inner error ends the retrying with that error.
     */
    fun retryWhenBluetoothOn(error: Flowable<Throwable>): Publisher<Boolean> = error.flatMap {
        when {
            // The filter drops off-values and firstOrError keeps only the first on-value, so each
            // error waits for exactly one switch-on before a single retry.
            isBluetoothEnabled() -> Flowable.error<Boolean>(it).logSubscription("through error ${it.javaClass.simpleName}@${it.hashCode()}")
            else -> bluetoothStatusLiveData.toFlowable().logSubscription("bluetooth state ${it.javaClass.simpleName}@${it.hashCode()} publisher").filter { isOn -> isOn }.firstOrError().toFlowable().logSubscription("bluetooth state ${it.javaClass.simpleName}@${it.hashCode()} single")
        }
    }
}

// Logs every lifecycle event of the stream; failures are logged one level higher.
private fun <T> Flowable<T>.logSubscription(
    name: String,
    priority: Int = Log.INFO,
    errorPriority: Int = Log.WARN
): Flowable<T> = this
    .doOnSubscribe { Timber.log(priority, "Subscribed $name") }
    .doOnCancel { Timber.log(priority, "Cancelled $name") }
    .doOnNext { Timber.log(priority, "Succeeded $name ($it)") }
    .doOnComplete { Timber.log(priority, "Completed $name") }
    .doOnError { Timber.log(errorPriority, it, "Failed $name") }
