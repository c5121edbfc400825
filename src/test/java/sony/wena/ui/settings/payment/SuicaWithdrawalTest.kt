/*
 * Withdrawal and refund: the holder information's Delete opens SecessionSuicaActivity for the
 * card, whose holder form needs a login and so ends in the login prompt; once saved, the form hands
 * over to the withdrawal terms.
 */
package sony.wena.ui.settings.payment

import android.widget.TextView
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sony.wena.ui.settings.payment.SuicaTestSupport.settle
import sony.wena.ui.settings.payment.SuicaTestSupport.titleText
import sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment
import sony.wena.ui.settings.payment.suica.SuicaInfoFragment
import sony.wena.ui.settings.payment.suica.secession.SecessionSuicaActivity
import sony.wena.ui.settings.payment.suica.secession.SecessionSuicaFragment

/**
 * Covers withdrawal from two ends. Delete on the holder information starts SecessionSuicaActivity,
 * and the test builds it from that same intent to check its title, its holder form and the login
 * prompt. The terms test opens the activity for the shared card and puts SecessionSuicaFragment in
 * directly, skipping the form.
 */
@RunWith(RobolectricTestRunner::class)
class SuicaWithdrawalTest {

    @Before
    fun band() = SuicaTestSupport.pairBand()

    @Test
    fun deleteFromHolderInfoEndsInLoginPrompt() {
        val info = SuicaTestSupport.suicaActivityShowing(SuicaInfoFragment.create(SuicaTestSupport.card))
        // suicaActivityShowing closed only the card list's prompt; SuicaInfoFragment's holder read
        // raises another. It is dismissed so the later settle() cannot return this dialog and must
        // find the one the secession form raises.
        settle()!!.dismiss()
        shadowOf(info).clickMenuItem(R.id.suicaInfoDelete)
        // The intent carries the card, so building the activity from it gives the same state a
        // real tap would.
        val intent = shadowOf(info).nextStartedActivity
        assertEquals(SecessionSuicaActivity::class.java.name, intent.component!!.className)

        val secession = Robolectric.buildActivity(SecessionSuicaActivity::class.java, intent).setup().get()
        assertEquals(secession.getString(R.string.suicaUserInfoTitle), secession.supportActionBar!!.title)
        assertTrue(secession.supportFragmentManager.findFragmentById(R.id.container) is EditSuicaInfoFragment)
        assertEquals("ログインしていません。", settle()!!.titleText)
    }

    @Test
    fun withdrawalTermsShowTheBundledText() {
        val secession = Robolectric.buildActivity(SecessionSuicaActivity::class.java, SecessionSuicaActivity.intent(SuicaTestSupport.card)).setup().get()
        // The activity first shows its holder form, which raises the prompt; after dismissing it
        // the terms fragment replaces the form with commitNow, so the views exist as soon as the
        // call returns.
        settle()!!.dismiss()
        secession.supportFragmentManager.beginTransaction().replace(R.id.container, SecessionSuicaFragment.create(SuicaTestSupport.card)).commitNow()
        // Only checks that the bundled terms text mentions Suica, not its full wording.
        assertTrue(secession.findViewById<TextView>(R.id.terms).text.contains("Suica"))
        assertEquals(secession.getString(R.string.cancel), secession.findViewById<TextView>(R.id.cancel).text.toString())
    }
}
