/*
 * Logs a successful end-recover-card result at debug level through Timber, putting the result's
 * string form into the message.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.EndRecoverCardResult

import timber.log.Timber

internal object EndRecoverCardLogger : Function1<EndRecoverCardResult, Unit> {
    override fun invoke(p1: EndRecoverCardResult): Unit {
        Timber.d("success endRecoverCard -> $p1")
    }
}
