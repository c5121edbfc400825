/*
 * Suica home and card list: SuicaActivity loads the card list, which without a login (the login
 * service has ended) ends in the login prompt; the home of a card shows its screens from its menu.
 */
package sony.wena.ui.settings.payment

import android.content.DialogInterface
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
import sony.wena.ui.settings.account.AccountSettingsActivity
import sony.wena.ui.settings.payment.SuicaTestSupport.settle
import sony.wena.ui.settings.payment.SuicaTestSupport.titleText
import sony.wena.ui.settings.payment.suica.SuicaActivity
import sony.wena.ui.settings.payment.suica.SuicaHomeFragment
import sony.wena.ui.settings.payment.suica.SuicaTermsListFragment

/**
 * Checks SuicaActivity in two ways. Built plainly, its card list load ends in the login prompt,
 * whose positive button starts AccountSettingsActivity and finishes the Suica screen. Built
 * through suicaActivityShowing, which has already closed that prompt, it hosts SuicaHomeFragment;
 * a menu entry swaps in the terms list, and back returns to the home.
 */
@RunWith(RobolectricTestRunner::class)
class SuicaHomeTest {

    @Before
    fun band() = SuicaTestSupport.pairBand()

    @Test
    fun cardListWithoutLoginLeadsToAccountSettings() {
        val activity = Robolectric.buildActivity(SuicaActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.suicaTitle), activity.supportActionBar!!.title)

        // Waits for the prompt raised by the card list load; settle() gives null after its polling
        // runs out, and the !! makes that a failure.
        val dialog = settle()!!
        assertEquals("ログインしていません。", dialog.titleText)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the click posted to the main looper before the started intent and the
        // finishing state are read.
        ShadowLooper.idleMainLooper()
        assertEquals(AccountSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeMenuOpensTermsAndBackReturnsHome() {
        val activity = SuicaTestSupport.suicaActivityShowing(SuicaHomeFragment.create(SuicaTestSupport.card))
        assertEquals(activity.getString(R.string.suicaTitle), activity.supportActionBar!!.title)

        shadowOf(activity).clickMenuItem(R.id.suicaHomeTerms)
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SuicaTermsListFragment)

        // Back has to pop the terms list rather than close the activity, which works only if the
        // menu entry's transaction went onto the back stack; isFinishing staying false confirms
        // the activity stayed open.
        activity.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SuicaHomeFragment)
        assertEquals(false, activity.isFinishing)
    }
}
