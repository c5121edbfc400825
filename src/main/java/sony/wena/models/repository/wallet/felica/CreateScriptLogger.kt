/*
 * Logs a successful create-script result at debug level through Timber, including the result's
 * string form.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.CreateScriptResult

import timber.log.Timber

internal object CreateScriptLogger : Function1<CreateScriptResult, Unit> {
    override fun invoke(p1: CreateScriptResult): Unit {
        Timber.d("success createScript -> $p1")
    }
}
