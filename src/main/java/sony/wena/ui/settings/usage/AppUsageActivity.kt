/*
 * Shows a settings screen with one switch that mirrors the logged-in user's acceptance flag from
 * the device use case. The switch is seeded from loggedInUserAccept, and each later toggle is
 * written back through updateLoggedInUserAcceptGa; toolbar up and system back both end in
 * finish().
 */
package sony.wena.ui.settings.usage

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.AppUsageActivityBinding
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.extension.observeOnce
import sony.wena.util.viewutils.ActionBarTitleSetter

class AppUsageActivity : AppCompatActivity() {

    private val deviceManager = DeviceManagementUseCase()

    /**
     * Public, and the activity itself is handed to the binding as vc, so the layout can reach this
     * value.
     */
    val loggedInUserAccept: MutableLiveData<Boolean> = deviceManager.thirdDeviceUseCase.loggedInUserAcceptGaLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AppUsageActivityBinding.inflate(LayoutInflater.from(this)).also {
            it.lifecycleOwner = this
            it.vc = this
            setContentView(it.root)
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setTitle(R.string.appUsageTitle)
        // Non-null here only because setSupportActionBar ran just above with the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))
        loggedInUserAccept.observeOnce {
            binding.appUsageSwitch.isChecked = it
        }
        binding.appUsageSwitch.setOnCheckedChangeListener { _, isChecked ->
            deviceManager.thirdDeviceUseCase.updateLoggedInUserAcceptGa(isChecked)
        }
        // Without a movement method, links inside the info text would not respond to taps.
        binding.appUsageInfo.movementMethod = LinkMovementMethod.getInstance()
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the up arrow through the same dispatcher, so the back callback registered above
        // finishes the activity in both cases.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
