/*
 * Suica error screen: SuicaErrorActivity, as a task's error notification opens it, shows the
 * dialog that SuicaErrorHandler picks for the error, with the error code built from the use case,
 * the error type, the SDK code, the SP code and the card's IDi; OK closes the screen.
 */
package sony.wena.ui.settings.payment

import android.content.DialogInterface
import com.dorvero.wdpsdk.ErrorData
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import sony.wena.models.repository.wallet.felica.WalletException
import sony.wena.models.usecase.exception.WenaServiceException
import sony.wena.ui.settings.payment.SuicaTestSupport.messageText
import sony.wena.ui.settings.payment.SuicaTestSupport.settle
import sony.wena.ui.settings.payment.SuicaTestSupport.titleText
import sony.wena.ui.settings.payment.suica.SuicaErrorActivity
import sony.wena.ui.settings.payment.suica.SuicaUseCaseInfo

@RunWith(RobolectricTestRunner::class)
class SuicaErrorScreenTest {

    private fun open(useCase: SuicaUseCaseInfo, e: Throwable) =
        Robolectric.buildActivity(SuicaErrorActivity::class.java, SuicaErrorActivity.intent(useCase, e)).setup().get()

    @Test
    fun topUpErrorShowsItsCodeAndOkCloses() {
        val e = WalletException(ErrorData("1101", "Charge refused:SP42", null)).wrapNfcException(SuicaTestSupport.card)
        val activity = open(SuicaUseCaseInfo.TopUp, e)

        val dialog = settle()!!
        assertEquals(activity.getString(R.string.errorOccurred), dialog.titleText)
        assertEquals(
            activity.getString(R.string.suicaErrorRetryMessage, "07", "30", "1101", "SP42", "-"),
            dialog.messageText
        )
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notLoggedInShowsLoginPrompt() {
        open(SuicaUseCaseInfo.Recovery, WenaServiceException.NotLoggedIn())
        assertEquals("ログインしていません。", settle()!!.titleText)
    }
}
