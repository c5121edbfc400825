/*
 * Payment menu: the drawer's Payment entry opens PaymentSettingsActivity, whose menu lists Suica
 * and Edy, each opening its own screen.
 */
package sony.wena.ui.settings.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sony.wena.ui.main.MainActivity

/**
 * Drives MainActivity's navigation drawer to the payment menu, then builds PaymentSettingsActivity
 * from the intent the drawer started and checks its two rows and where each leads. Robolectric
 * only records started activities, so each step drains the recorded intents with started() and
 * builds the next activity by hand.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMenuTest {

    @Before
    fun band() = SuicaTestSupport.pairBand()

    /**
     * nextStartedActivity removes and returns one recorded intent per call and gives null once
     * none are left, which ends the sequence, so each call returns only the intents started since
     * the previous drain.
     */
    private fun Activity.started(): List<Intent> =
        generateSequence { shadowOf(this).nextStartedActivity }.toList()

    @Test
    fun drawerOpensPaymentMenuWithSuicaAndEdy() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Throws away whatever MainActivity started during its own setup, so the next drain holds
        // only what the drawer action starts.
        main.started()
        main.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.navPaymentSettings, 0)
        // single with a predicate fails unless exactly one drained intent targets
        // PaymentSettingsActivity; that intent is passed on so its extras reach the built
        // activity.
        val intent = main.started().single { it.component?.className == PaymentSettingsActivity::class.java.name }

        val payment = Robolectric.buildActivity(PaymentSettingsActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(payment.getString(R.string.paymentSettingsTitle), payment.supportActionBar!!.title)

        val suica = payment.findViewById<View>(R.id.suica)
        val edy = payment.findViewById<View>(R.id.edy)
        assertEquals(payment.getString(R.string.paymentSettingsSuica), suica.findViewById<TextView>(R.id.label).text.toString())
        assertEquals(payment.getString(R.string.paymentSettingsEdy), edy.findViewById<TextView>(R.id.label).text.toString())

        suica.performClick()
        // Each click is drained on its own, so single() fails if the click starts no activity or
        // more than one.
        assertEquals("sony.wena.ui.settings.payment.suica.SuicaActivity", payment.started().single().component!!.className)
        edy.performClick()
        assertEquals("sony.wena.ui.settings.payment.edy.AboutOsaifuLinkActivity", payment.started().single().component!!.className)
    }
}
