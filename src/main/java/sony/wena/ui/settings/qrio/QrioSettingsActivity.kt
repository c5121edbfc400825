/*
 * Shows a settings screen for a lock feature and sends the user on to outside apps and web pages.
 * onCreate inflates the data-bound layout and passes the activity itself as vc, so the layout's
 * buttons call the three public click methods. onResume then picks which of two panels is visible,
 * based on a time check from TimestampUtil.
 */
package sony.wena.ui.settings.qrio

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.QrioSettingsActivityBinding
import sony.wena.controller.activities.base.SingleAppCompatActivity
import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.models.util.TimestampUtil
import sony.wena.util.viewutils.ActionBarTitleSetter

class QrioSettingsActivity : SingleAppCompatActivity() {

    private lateinit var binding: QrioSettingsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = QrioSettingsActivityBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@QrioSettingsActivity
            vc = this@QrioSettingsActivity
        }
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById(R.id.toolbar))

        setTitle(R.string.qrioSettingsTitle)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume rather than once in onCreate, so a screen left in the background
        // shows the finished panel once that phase is reached; exactly one of qrioFinished and
        // container is visible at a time.
        if (TimestampUtil.isInQrioLockTerminationPhase()) {
            binding.qrioFinished.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        } else {
            binding.qrioFinished.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun onGoToQrioAppClick() {
        // Any failure to start the installed app's launch intent sends the user to the store
        // listing for the same package instead.
        try {
            startActivity(packageManager.getLaunchIntentForPackage(QRIO_APP_ID))
        } catch (e: Throwable) {
            startActivity(GooglePlayStore.intentFor(QRIO_APP_ID))
        }
    }

    fun onGuideQrioClick() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/supports/helpguide.html#watch3_lock")))
    }

    fun onLearnMoreClick() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://lock-partner.example/r/feature/")))
    }

    companion object {
        private const val QRIO_APP_ID = "me.qrio.smartlock2"
    }
}
