/*
 * Logs a successful getSequenceCounter at debug level, omitting the counter value.
 */
package sony.wena.models.usecase.device.v3

import timber.log.Timber

private object GetSequenceCounterSuccessLog : (String) -> Unit {
    override fun invoke(s: String) {
        Timber.d("success getSequenceCounter")
    }
}
