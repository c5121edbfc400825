/*
 * Stateless singleton that logs a successful BeginInitializeChipResult at debug level through
 * Timber; it emits nothing and changes no state.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginInitializeChipResult
import timber.log.Timber

internal object BeginInitializeChipLogSuccess : (BeginInitializeChipResult) -> Unit {
    override fun invoke(result: BeginInitializeChipResult) {
        Timber.d("success beginInitializeChip -> $result")
    }
}
