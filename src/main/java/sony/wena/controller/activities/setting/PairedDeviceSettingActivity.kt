/*
 * Shows the paired-device layout and sets its action bar title through ActionBarTitleSetter.
 */
package sony.wena.controller.activities.setting

import android.os.Bundle
import jp.co.draratro.wena.R
import sony.wena.controller.activities.base.SingleAppCompatActivity
import sony.wena.util.viewutils.ActionBarTitleSetter

class PairedDeviceSettingActivity : SingleAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No toolbar is installed as the support action bar here.
        setContentView(R.layout.activity_paired_device);
        ActionBarTitleSetter.setTitle(this, R.string.paired_device)
    }

}
