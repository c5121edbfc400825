/*
 * Stateless singleton that only logs a successful BeginChargeResult at debug level through Timber;
 * no emitter is involved.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginChargeResult
import timber.log.Timber

internal object BeginChargeLogSuccess : (BeginChargeResult) -> Unit {
    override fun invoke(result: BeginChargeResult) {
        Timber.d("success beginCharge -> $result")
    }
}
