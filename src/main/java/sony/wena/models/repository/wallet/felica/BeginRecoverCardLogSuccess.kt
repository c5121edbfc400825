/*
 * Stateless singleton that logs a successful BeginRecoverCardResult at debug level through Timber;
 * it emits nothing and holds no state.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginRecoverCardResult
import timber.log.Timber

internal object BeginRecoverCardLogSuccess : (BeginRecoverCardResult) -> Unit {
    override fun invoke(result: BeginRecoverCardResult) {
        Timber.d("success beginRecoverCard -> $result")
    }
}
