/*
 * A singleton that debug-logs each successful card-art result, using the result's own string form.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.GetCardArtResult

import timber.log.Timber

internal object CardArtSuccessLogger : (GetCardArtResult) -> Unit {
    override fun invoke(result: GetCardArtResult) {
        Timber.d("success getCardArt -> $result")
    }
}
