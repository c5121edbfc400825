/*
 * A singleton that debug-logs each successful response-script result, using the result's own
 * string form.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ResponseScriptResult

import timber.log.Timber

internal object ResponseScriptSuccessLogger : (ResponseScriptResult) -> Unit {
    override fun invoke(result: ResponseScriptResult) {
        Timber.d("success responseScript -> $result")
    }
}
