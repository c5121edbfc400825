/*
 * P9 Edy / Osaifu link info: AboutOsaifuLinkActivity, as the payment menu opens it, shows the IDm
 * that the band gave for its Osaifu link, in hexadecimal, and its buttons open the Edy pages in the
 * in-app web view.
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
import sony.wena.controller.activities.setting.WebViewWrapperActivity
import sony.wena.models.entity.device.v3.Wnw21ADeviceSpecificInfo
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.ui.settings.payment.edy.AboutOsaifuLinkActivity

@RunWith(RobolectricTestRunner::class)
class OsaifuLinkTest {

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun showsTheBandsIdmAndOpensEdyPages() {
        SuicaTestSupport.pairBand()
        // The IDm as the band's first setup stores it in the paired device's record.
        DeviceManagementUseCase().updateCurrentDevice { copy(deviceSpecificInfo = Wnw21ADeviceSpecificInfo(0x0123456789ABCDEFL)) }
        val activity = Robolectric.buildActivity(AboutOsaifuLinkActivity::class.java).setup().get()
        val views = activity.window.decorView.all()

        assertEquals("123456789ABCDEF", activity.idm.value)
        assertTrue(views.any { it is TextView && it.text.toString() == activity.getString(R.string.edyIdmFormat, "123456789ABCDEF") })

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
