/*
 * Web pages: WebViewWrapperActivity.start, as the dashboard notices and the Edy page call it,
 * shows the page in the app's web view.
 */
package sony.wena.ui.settings

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import jp.co.draratro.wena.R
import sony.wena.controller.activities.setting.WebViewWrapperActivity

@RunWith(RobolectricTestRunner::class)
class WebViewWrapperTest {

    @Test
    fun startShowsThePageAndBackLeaves() {
        val activity = startWrapper()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://vendor.example/supports/app/tos.html", shadowOf(webView).lastLoadedUrl)

        activity.onSupportNavigateUp()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun upLeavesAfterFollowingALink() {
        val activity = startWrapper()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The user follows a link, so the first page is in the web view's history.
        shadowOf(webView).pushEntryToHistory("https://vendor.example/supports/app/tos.html")
        shadowOf(webView).pushEntryToHistory("https://vendor.example/supports/app/faq.html")

        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }

    private fun startWrapper(): WebViewWrapperActivity {
        val context = RuntimeEnvironment.getApplication()
        WebViewWrapperActivity.start(context, "https://vendor.example/supports/app/tos.html")
        val intent = shadowOf(context).nextStartedActivity
        return Robolectric.buildActivity(WebViewWrapperActivity::class.java, intent).setup().get()
    }
}
