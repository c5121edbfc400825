/*
 * Fails the pending register-device Completable with a WalletException that wraps the SDK's
 * ErrorData.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ErrorData

import io.reactivex.CompletableEmitter

internal class RegisterDeviceErrorHandler(
    private val emitter: CompletableEmitter,
) : (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
