/*
 * Handles Suica errors in a lighter form. For a communication failure (IOException or
 * TimeoutException) and for the Retry, RetryLater, InMaintenance and ReAuthentication NFC errors,
 * it shows a short toast and calls onBack. Every other error falls through to SuicaErrorHandler's
 * own handling.
 */
package sony.wena.ui.settings.payment.suica

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes
import java.io.IOException
import java.util.concurrent.TimeoutException
import jp.co.draratro.wena.R
import sony.wena.models.usecase.exception.NfcException

class SuicaErrorHandlerSimple(
    activity: Activity,
    useCase: SuicaUseCaseInfo,
    private val onBack: () -> Unit
): SuicaErrorHandler(activity, useCase) {

    /* ----------------------------------------------------------
        override members
    ---------------------------------------------------------- */

    override fun handleErrorInner(e: Throwable) {

        // Both exception types share one message; any other Throwable goes to the superclass
        // implementation.
        when (e) {
            is IOException, is TimeoutException -> {
                toast(R.string.errorBleCommunication)
                onBack.invoke()
            }
            else -> super.handleErrorInner(e)
        }
    }

    override fun handleNfcException(e: NfcException) {
        // Each listed case toasts its own string and then calls onBack, so the caller decides
        // where to go; unlisted NfcException types keep the superclass behaviour.
        when (e) {
            is NfcException.Retry -> {
                toast(R.string.suicaErrorRetrySimple)
                onBack.invoke()
            }
            is NfcException.RetryLater -> {
                toast(R.string.suicaErrorRetryLaterSimple)
                onBack.invoke()
            }
            is NfcException.InMaintenance -> {
                toast(R.string.suicaErrorInMaintenanceSimple)
                onBack.invoke()
            }
            is NfcException.ReAuthentication -> {
                toast(R.string.suicaErrorReAuthenticationTitle)
                onBack.invoke()
            }
            else -> super.handleNfcException(e)
        }
    }

    /* ----------------------------------------------------------
        内部メソッド
    ---------------------------------------------------------- */

    private fun toast(@StringRes message: Int) = toast(context.getString(message))

    /**
     * With LENGTH_SHORT the message disappears by itself and needs no dismissal; onBack runs right
     * after show, without waiting for the toast.
     */
    private fun toast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
