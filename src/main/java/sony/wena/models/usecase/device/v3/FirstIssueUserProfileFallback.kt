/*
 * Error handler for a user-info fetch: in the first-issue case it recovers with the profile given
 * at construction, and otherwise it re-emits the same error.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.Single
import io.reactivex.SingleSource

import sony.wena.models.entity.nfc.SuicaUserProfile
import sony.wena.models.repository.wallet.felica.WalletException
import sony.wena.util.extension.singleError

/**
 * ユーザー情報取得処理で発生したエラーが初回発行時のエラーであれば、渡されたSuicaUserProfileを返す。
 *
 * 他のエラーであれば、そのまま流す。
 */
internal class FirstIssueUserProfileFallback(
    private val suicaUserProfile: SuicaUserProfile
) : (Throwable) -> SingleSource<out SuicaUserProfile> {
    override fun invoke(th: Throwable): SingleSource<out SuicaUserProfile> {
        return when {
            // findWalletExceptionOrNull may return null, and the == true check sends a null or
            // non-first-issue exception to the error branch.
            with(WalletException) { th.findWalletExceptionOrNull() }?.isFirstIssueOnGetUserInfo == true -> Single.just(
                suicaUserProfile
            )
            else -> th.singleError()
        }
    }
}
