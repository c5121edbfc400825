/*
 * Writes an info log when a subscription to the in-the-gate check starts; the Disposable is
 * ignored.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * 改札内判定を開始した場合のログ出力を行う。
 */
internal object InTheGateStartLogger
    : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        Timber.i("start isInTheGate")
    }
}
