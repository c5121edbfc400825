/*
 * A singleton that debug-logs each successful user-info result, using the result's own string
 * form.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.GetUserInfoResult

import timber.log.Timber

internal object UserInfoSuccessLogger : (GetUserInfoResult) -> Unit {
    override fun invoke(result: GetUserInfoResult) {
        Timber.d("success getUserInfo -> $result")
    }
}
