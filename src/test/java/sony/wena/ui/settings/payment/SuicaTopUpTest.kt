/*
 * Top up: the home's Top up opens the top-up screen, whose balance read from the band needs a
 * login and so ends in the login prompt; Google Pay's sheet (the stand-in: not paid) comes back
 * cancelled through GooglePayActivity.
 */
package sony.wena.ui.settings.payment

import android.app.Activity
import android.widget.Button
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sony.wena.ui.settings.payment.SuicaTestSupport.settle
import sony.wena.ui.settings.payment.SuicaTestSupport.titleText
import sony.wena.ui.settings.payment.suica.GooglePayActivity
import sony.wena.ui.settings.payment.suica.SuicaHomeFragment
import sony.wena.ui.settings.payment.suica.TopUpToSuicaFragment

/**
 * Follows two routes into paying. The home's Top up entry swaps in TopUpToSuicaFragment, whose
 * Google Pay button stays laid out after the login prompt appears. GooglePayActivity, built
 * directly for an amount of 3000, finishes with RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner::class)
class SuicaTopUpTest {

    @Before
    fun band() = SuicaTestSupport.pairBand()

    @Test
    fun topUpFromHomeEndsInLoginPrompt() {
        val activity = SuicaTestSupport.suicaActivityShowing(SuicaHomeFragment.create(SuicaTestSupport.card))
        shadowOf(activity).clickMenuItem(R.id.suicaHomeTopUp)
        activity.supportFragmentManager.executePendingTransactions()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is TopUpToSuicaFragment)
        assertEquals(activity.getString(R.string.suicaTopUpTitle), activity.supportActionBar!!.title)
        // The prompt comes from the balance read that the top-up screen starts; settle() waits for
        // it.
        assertEquals("ログインしていません。", settle()!!.titleText)
        val pay = activity.findViewById<Button>(R.id.buyWithGooglePay)
        // isShown needs the button and every ancestor visible, and a height above zero needs a
        // layout pass, so together they show the button is really drawn while the prompt is up.
        assertTrue(pay.isShown && pay.height > 0 && pay.text.isNotEmpty())
    }

    @Test
    fun googlePaySheetNotPaidComesBackCancelled() {
        // The 3000 passed here is the amount the intent carries to the payment sheet.
        val controller = Robolectric.buildActivity(GooglePayActivity::class.java, GooglePayActivity.intent(3000)).setup()
        // Runs work posted during setup before isFinishing and the result are read; the shadow's
        // resultCode holds what the activity passed to setResult.
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
