/*
 * Logs a successful getSuicaUserProfile at info level; the profile contents are never written to
 * the log.
 */
package sony.wena.models.usecase.device.v3

import sony.wena.models.entity.nfc.SuicaUserProfile
import timber.log.Timber

private object GetSuicaUserProfileSuccessLog : (SuicaUserProfile) -> Unit {
    override fun invoke(profile: SuicaUserProfile) {
        Timber.i("success getSuicaUserProfile")
    }
}
