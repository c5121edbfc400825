/*
 * Completes the pending user-info Single with the result that the SDK passes to its success
 * callback.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.GetUserInfoResult

import io.reactivex.SingleEmitter

internal class UserInfoSuccessForwarder(
    private val emitter: SingleEmitter<GetUserInfoResult>,
) : (GetUserInfoResult) -> Unit {
    override fun invoke(result: GetUserInfoResult) {
        emitter.onSuccess(result)
    }
}
