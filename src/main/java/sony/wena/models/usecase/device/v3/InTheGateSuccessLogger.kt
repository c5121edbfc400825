/*
 * Writes an info log when the in-the-gate check succeeds, whatever Boolean it yields.
 */
package sony.wena.models.usecase.device.v3

import timber.log.Timber

/**
 * 改札内判定を終了し成功した場合のログ出力を行う。
 */
internal object InTheGateSuccessLogger
    : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        Timber.i("success isInTheGate")
    }
}
