/*
 * Logs a successful end-restrict-access-card result at debug level through Timber, putting the
 * result's string form into the log message.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.EndRestrictAccessCardResult

import timber.log.Timber

internal object EndRestrictAccessCardLogger : Function1<EndRestrictAccessCardResult, Unit> {
    override fun invoke(p1: EndRestrictAccessCardResult): Unit {
        Timber.d("success endRestrictAccessCard -> $p1")
    }
}
