/*
 * Edy / Osaifu link info: after the setup's initial setup has read the band's IDm from its
 * secure element, AboutOsaifuLinkActivity, as the payment menu opens it, shows that IDm in
 * hexadecimal, and its buttons open the Edy pages in the in-app web view.
 */
package sony.wena.ui.settings.payment

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sony.wena.band.Band
import sony.wena.controller.activities.setting.WebViewWrapperActivity
import sony.wena.ui.settings.payment.edy.AboutOsaifuLinkActivity
import sony.wena.ui.tutorial.TutorialCompletedActivity
import sony.wena.ui.tutorial.setup.WenaSetupActivity

@RunWith(RobolectricTestRunner::class)
class OsaifuLinkTest {

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun showsTheBandsIdmAndOpensEdyPages() {
        SuicaTestSupport.pairBand()
        Band.current().setIdm(byteArrayOf(0x0A, 0x1B, 0x2C, 0x3D, 0x4E, 0x5F, 0x60, 0x71))
        // The setup's last page: the initial setup reads the IDm from the band and stores it.
        val setup = Robolectric.buildActivity(WenaSetupActivity::class.java).setup().get()
        setup.completeSetup()
        for (i in 0 until 600) {
            if (setup.isFinishing) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(TutorialCompletedActivity::class.java.name, shadowOf(setup).nextStartedActivity.component!!.className)

        val activity = Robolectric.buildActivity(AboutOsaifuLinkActivity::class.java).setup().get()
        val views = activity.window.decorView.all()

        assertEquals("0A1B2C3D4E5F6071", activity.idm.value)
        assertTrue(views.any { it is TextView && it.text.toString() == activity.getString(R.string.edyIdmFormat, "0A1B2C3D4E5F6071") })

        val buttons = views.filterIsInstance<Button>()
        val urls = buttons.map { button ->
            button.performClick()
            shadowOf(activity).nextStartedActivity.also {
                assertEquals(WebViewWrapperActivity::class.java.name, it.component!!.className)
            }.getStringExtra("url")
        }
        assertEquals(listOf("https://edy.rakuten.co.jp/terms/info.html", "https://edy.rakuten.co.jp/app/osaifulink/rescue/"), urls)
    }

    @Test
    fun withoutTheBandsInfoShowsDash() {
        SuicaTestSupport.pairBand()
        val activity = Robolectric.buildActivity(AboutOsaifuLinkActivity::class.java).setup().get()
        assertEquals("-", activity.idm.value)
    }
}
