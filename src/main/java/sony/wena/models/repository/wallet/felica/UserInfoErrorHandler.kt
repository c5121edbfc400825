/*
 * Fails the pending user-info Single with a WalletException built from the SDK's ErrorData, so it
 * surfaces as an Rx error.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ErrorData
import com.dorvero.wdpsdk.GetUserInfoResult

import io.reactivex.SingleEmitter

internal class UserInfoErrorHandler(
    private val emitter: SingleEmitter<GetUserInfoResult>,
) : (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
