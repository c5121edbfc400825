/*
 * Reacts to error events by logging out through the use case, but only for LOGOUT_REQUIRED; every
 * other event is ignored.
 */
package sony.wena.ui.activitylog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import sony.wena.models.usecase.device.v3.ObdanexUseCase
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandlerEvent

internal class LogoutRequiredHandler(
    private val obdanexUseCase: ObdanexUseCase,
    private val fragment: DashboardFragment
) : (ObdanexErrorHandlerEvent) -> Unit {
    override fun invoke(event: ObdanexErrorHandlerEvent) {
        if (event == ObdanexErrorHandlerEvent.LOGOUT_REQUIRED) {
            // The result is observed on the main thread and discarded. The subscription is added
            // to the fragment's disposable, so disposing that container cancels a pending logout.
            obdanexUseCase.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
                .addTo(fragment.disposable)
        }
    }
}
