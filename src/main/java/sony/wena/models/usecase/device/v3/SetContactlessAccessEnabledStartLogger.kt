/*
 * Logs a debug line when a setContactlessAccessEnabled subscription starts. The line includes the
 * Aid and enable flag given at construction, so each call needs its own instance.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import sony.wena.models.entity.nfc.Aid
import timber.log.Timber

internal class SetContactlessAccessEnabledStartLogger(
    private val aid: Aid,
    private val enable: Boolean
) : (Disposable) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") d: Disposable) {
        Timber.d("start setContactlessAccessEnabled($aid, $enable)")
    }
}
