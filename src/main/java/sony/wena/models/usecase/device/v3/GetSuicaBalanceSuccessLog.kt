/*
 * Logs the balance at info level; a null balance prints as null.
 */
package sony.wena.models.usecase.device.v3

import timber.log.Timber

private object GetSuicaBalanceSuccessLog : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        Timber.i("success getSuicaBalance $integer")
    }
}
