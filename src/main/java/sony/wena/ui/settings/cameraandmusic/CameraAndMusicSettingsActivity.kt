/*
 * A settings screen that binds itself as its layout's view controller, so the layout can call its
 * two click handlers, and shows a toolbar with an up arrow that acts as back. The re-pairing
 * handler sets a flag on the selected device's use case, starts MainActivity and finishes this
 * screen. The details handler opens a help page in a custom tab.
 */
package sony.wena.ui.settings.cameraandmusic

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.CompositeDisposable
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.CameraAndMusicSettingsActivityBinding
import sony.wena.controller.activities.base.SingleAppCompatActivity
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.ui.main.MainActivity
import sony.wena.util.openCustomTab
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.ActionBarTitleSetter

class CameraAndMusicSettingsActivity : SingleAppCompatActivity() {
    private lateinit var disposable: CompositeDisposable
    private val deviceManager = DeviceManagementUseCase()
    /**
     * The getter reads selectedDeviceUseCase again on every access and throws if no device is
     * selected, so onRepairingClick needs a selected device.
     */
    private val deviceUseCase: DeviceUseCase
        get() = deviceManager.selectedDeviceUseCase!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CameraAndMusicSettingsActivityBinding.inflate(layoutInflater).let {
            it.lifecycleOwner = this
            it.vc = this
            setContentView(it.root.setupProgress())
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))

        setTitle(R.string.cameraAndMusicSettingsTitle)

        disposable = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun onRepairingClick() {
        // The flag is written before MainActivity is started and this screen finishes, so it is
        // already set when the new screen starts.
        deviceUseCase.saveConfirmRePairingRequestFlag(true)
        startActivity(getIntent(MainActivity::class))
        finish()
    }

    fun onForDetailsClick() {
        val uri = Uri.parse("https://vendor.example/supports/helpguide.html#wena3_camera")
        openCustomTab(this, uri)
    }
}
