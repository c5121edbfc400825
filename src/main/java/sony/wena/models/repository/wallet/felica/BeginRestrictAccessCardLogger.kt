/*
 * Logs a successful begin-restrict-access-card result at debug level through Timber, putting the
 * result's string form into the message.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginRestrictAccessCardResult

import timber.log.Timber

internal object BeginRestrictAccessCardLogger : Function1<BeginRestrictAccessCardResult, Unit> {
    override fun invoke(p1: BeginRestrictAccessCardResult): Unit {
        Timber.d("success beginRestrictAccessCard -> $p1")
    }
}
