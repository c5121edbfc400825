/*
 * Usage history and terms: the home's Usage history asks the card server, which needs a login
 * and so ends in the login prompt; the home's Terms lists the two documents, each opening its page.
 */
package sony.wena.ui.settings.payment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sony.wena.models.usecase.device.v3.SuicaUseCase
import sony.wena.ui.settings.payment.SuicaTestSupport.settle
import sony.wena.ui.settings.payment.SuicaTestSupport.titleText
import sony.wena.ui.settings.payment.suica.SuicaHomeFragment
import sony.wena.ui.settings.payment.suica.SuicaUsageHistoryFragment

/**
 * Both tests put SuicaHomeFragment for the shared card into SuicaActivity's container, pick a home
 * menu entry through the shadow's clickMenuItem, and flush the fragment change before checking the
 * container. The history test then waits in settle() for the prompt that the card server call
 * raises; the terms test reads the list rows and the intents their clicks start.
 */
@RunWith(RobolectricTestRunner::class)
class SuicaHistoryAndTermsTest {

    @Before
    fun band() = SuicaTestSupport.pairBand()

    @Test
    fun usageHistoryEndsInLoginPrompt() {
        val activity = SuicaTestSupport.suicaActivityShowing(SuicaHomeFragment.create(SuicaTestSupport.card))
        shadowOf(activity).clickMenuItem(R.id.suicaHomeUsageHistory)
        // Runs the transaction the menu entry queued now, so findFragmentById already sees the new
        // screen.
        activity.supportFragmentManager.executePendingTransactions()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SuicaUsageHistoryFragment)
        assertEquals(activity.getString(R.string.suicaUsageHistoryTitle), activity.supportActionBar!!.title)
        // settle() polls up to 50 rounds of 20 ms; the !! turns a missing prompt into a test
        // failure.
        assertEquals("ログインしていません。", settle()!!.titleText)
    }

    @Test
    fun termsListOpensBothDocuments() {
        val activity = SuicaTestSupport.suicaActivityShowing(SuicaHomeFragment.create(SuicaTestSupport.card))
        shadowOf(activity).clickMenuItem(R.id.suicaHomeTerms)
        activity.supportFragmentManager.executePendingTransactions()
        // Idling lets the list bind and lay out its rows; childCount counts only attached rows, so
        // the 2 below means both documents are on screen.
        ShadowLooper.idleMainLooper()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.childCount)
        // Clicks row 0, then row 1, taking the intent each click started, so the list order fixes
        // the expected order: mobileSuicaAfterIssued first, usingSuicaForWena3 second.
        val opened = (0 until 2).map { position ->
            list.getChildAt(position).performClick()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), opened.map { it.action })
        assertEquals(listOf(SuicaUseCase.Terms.mobileSuicaAfterIssued, SuicaUseCase.Terms.usingSuicaForWena3), opened.map { it.data })
    }
}
