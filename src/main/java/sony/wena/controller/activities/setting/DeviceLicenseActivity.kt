/*
 * Shows the device license text, read whole from the app's assets, under a toolbar whose title and
 * background colour are set through ActionBarTitleSetter.
 */
package sony.wena.controller.activities.setting

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import kotlin.io.readText
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ActivityDeviceLicenseBinding
import sony.wena.controller.activities.base.SingleAppCompatActivity
import sony.wena.util.viewutils.ActionBarTitleSetter

class DeviceLicenseActivity : SingleAppCompatActivity() {

    companion object {
        /**
         * Relative to the assets root, as AssetManager.open expects.
         */
        private const val DEVICE_LICENSE_FILE_PATH = "license/device/license.txt"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDeviceLicenseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assetフォルダ配下からLicenseテキストファイルを読み込む
        binding.gplLicenseBody.text = loadFromAssets(DEVICE_LICENSE_FILE_PATH)

        // The toolbar becomes the support action bar before the title is set.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        ActionBarTitleSetter.setTitle(this, R.string.device_license_info_menu)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))
    }

    private fun loadFromAssets(filePath: String): String {
        // Reads the entire asset as UTF-8 text; a missing file makes open throw.
        return assets.open(filePath).bufferedReader().use { it.readText() }
    }
}
