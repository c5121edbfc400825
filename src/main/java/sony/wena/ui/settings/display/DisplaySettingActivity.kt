/*
 * Hosts DisplaySettingFragment under the display settings title, with
 * FragmentHostSettingsActivity's shared layout and navigation.
 */
package sony.wena.ui.settings.display

import jp.co.draratro.wena.R
import sony.wena.ui.settings.FragmentHostSettingsActivity

class DisplaySettingActivity : FragmentHostSettingsActivity(R.string.displaySettingsTitle) {
    override fun createFragment() = DisplaySettingFragment()
}
