/*
 * Issue a Suica: the terms screen, on a 360x640 dp screen, shows each term's link beside its box
 * and above the Agree button, and goes on only once all three terms are agreed, to the holder
 * form, which without a login ends in the login prompt; the first charge must be at least 1000 yen
 * before the card server is asked, which also ends in the login prompt.
 */
package sony.wena.ui.settings.payment

import android.graphics.Rect
import android.widget.CheckBox
import android.widget.EditText
import android.view.View
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import sony.wena.ui.settings.payment.SuicaTestSupport.settle
import sony.wena.ui.settings.payment.SuicaTestSupport.titleText
import sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment
import sony.wena.ui.settings.payment.suica.SuicaTermsFragment
import sony.wena.ui.settings.payment.suica.TopUpToSuicaFragment

@RunWith(RobolectricTestRunner::class)
class SuicaIssueTest {

    @Before
    fun band() = SuicaTestSupport.pairBand()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun termsThenHolderFormEndsInLoginPrompt() {
        val activity = SuicaTestSupport.suicaActivityShowing(SuicaTermsFragment())
        val agree = activity.findViewById<View>(R.id.agreeAndIssueCard)
        ShadowLooper.idleMainLooper()
        fun rect(id: Int) = Rect().also { assertTrue(activity.findViewById<View>(id).getGlobalVisibleRect(it)) }
        listOf(R.id.term1Check to R.id.term1Label, R.id.term2Check to R.id.term2Label, R.id.term3Check to R.id.term3Label)
            .forEach { (check, label) ->
                val box = rect(check)
                val link = rect(label)
                assertTrue(link.left >= box.right && link.centerY() in box.top..box.bottom && link.bottom <= rect(R.id.agreeAndIssueCard).top)
            }

        activity.findViewById<CheckBox>(R.id.term1Check).performClick()
        activity.findViewById<CheckBox>(R.id.term2Check).performClick()
        agree.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SuicaTermsFragment)

        activity.findViewById<CheckBox>(R.id.term3Check).performClick()
        agree.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is EditSuicaInfoFragment)
        assertEquals("ログインしていません。", settle()!!.titleText)
    }

    @Test
    fun firstChargeBelow1000YenIsRefusedBeforeTheServer() {
        val activity = SuicaTestSupport.suicaActivityShowing(TopUpToSuicaFragment.createForIssue())
        assertEquals(activity.getString(R.string.suicaIssueTitle), activity.supportActionBar!!.title)
        val amount = activity.findViewById<EditText>(R.id.topUpAmount)
        val pay = activity.findViewById<View>(R.id.buyWithGooglePay)
        settle()
        assertEquals(View.VISIBLE, pay.visibility)

        amount.setText("500")
        pay.performClick()
        assertEquals(activity.getString(R.string.suicaIssueAmountRequirements, 1000), ShadowToast.getTextOfLatestToast())
        assertNull(settle())

        amount.setText("3000")
        pay.performClick()
        assertEquals("ログインしていません。", settle()!!.titleText)
    }
}
