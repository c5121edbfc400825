/*
 * Shows one web page inside the app: start() puts the URL on the intent, onCreate loads it into a
 * WebView under a toolbar that takes the page's title. Links stay in the WebView, and back goes
 * back through the pages before it leaves the screen.
 */
package sony.wena.controller.activities.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import jp.co.draratro.wena.R
import sony.wena.controller.activities.base.SingleAppCompatActivity
import sony.wena.util.viewutils.ActionBarTitleSetter

class WebViewWrapperActivity : SingleAppCompatActivity() {

    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewWrapperActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_view_wrapper_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))
        title = ""

        webView = findViewById(R.id.webView)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                title = view.title
            }
        }
        webView.loadUrl(intent.getStringExtra(EXTRA_URL)!!)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) return onSupportNavigateUp()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
