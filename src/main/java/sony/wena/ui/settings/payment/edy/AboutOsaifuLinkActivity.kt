/*
 * Shows an information screen whose data-binding layout uses this activity as its vc variable. The
 * layout displays the idm LiveData and calls the three click handlers, each of which passes a
 * fixed URL to WebViewWrapperActivity. onCreate sets up the toolbar with an up arrow and fills idm
 * once from the selected device. Back and up both end in finish.
 */
package sony.wena.ui.settings.payment.edy

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.AboutOsaifuLinkActivityBinding
import sony.wena.controller.activities.setting.WebViewWrapperActivity
import sony.wena.models.entity.device.v3.Wnw21ADeviceSpecificInfo
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.viewutils.ActionBarTitleSetter

/**
 * Edy Information and Navigation to its ecosystem Apps
 */
class AboutOsaifuLinkActivity : AppCompatActivity() {

    /**
     * Filled once in onCreate. The value is "-" when there is no selected device, no device, or
     * its specific info is not a Wnw21ADeviceSpecificInfo. Otherwise it is osaifuLinkIdm formatted
     * with %016X as 16 uppercase hexadecimal digits, for example 255 gives "00000000000000FF".
     */
    val idm = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = AboutOsaifuLinkActivityBinding.inflate(layoutInflater)
        // Needed so the layout observes idm and updates when its value is set.
        binding.lifecycleOwner = this
        binding.vc = this
        setContentView(binding.root)

        findViewById<Toolbar>(R.id.toolbar).let {
            setSupportActionBar(it)
            // The !! holds because setSupportActionBar was just given a toolbar.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            ActionBarTitleSetter.setToolBarBackColor(this, theme, it)
        }
        setTitle(R.string.osaifuLinkAboutOsaifuLinkTitle)

        // idm
        DeviceManagementUseCase().selectedDeviceUseCase?.wenaDevice?.deviceSpecificInfo
            .let { if (it is Wnw21ADeviceSpecificInfo) it else null }
            ?.let { String.format("%016X", it.osaifuLinkIdm) }
            .run { idm.value = this ?: "-" }

        // Bound to this activity's lifecycle; it finishes the activity instead of using default
        // back handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the dispatcher so it takes the same path as back and reaches the
        // callback above.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    fun onGoToOsaifuLinkAppClick() {
        launchWeb("https://watch-maker.example/supports/how_to_activate_e-money_android.html")
    }

    fun onGoToEdyWebClick() {
        launchWeb("https://edy.rakuten.co.jp/terms/info.html")
    }

    fun onGoToEdyMyPageClick() {
        launchWeb("https://edy.rakuten.co.jp/app/osaifulink/rescue/")
    }

    private fun launchWeb(url: String) {
        // All three click handlers route through here, so how links are opened can be changed in
        // one place.
        WebViewWrapperActivity.start(this, url)
    }
}
