/*
 * Stateless singleton that writes a successful BeginDeleteCardResult to the debug log through
 * Timber, without touching any emitter.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginDeleteCardResult
import timber.log.Timber

internal object BeginDeleteCardLogSuccess : (BeginDeleteCardResult) -> Unit {
    override fun invoke(result: BeginDeleteCardResult) {
        Timber.d("success beginDeleteCard -> $result")
    }
}
