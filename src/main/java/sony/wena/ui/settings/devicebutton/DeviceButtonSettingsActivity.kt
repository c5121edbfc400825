/*
 * Hosts DeviceButtonSettingsFragment under its title, with FragmentHostSettingsActivity's shared
 * layout, toolbar and back handling.
 */
package sony.wena.ui.settings.devicebutton

import jp.co.draratro.wena.R
import sony.wena.ui.settings.FragmentHostSettingsActivity

class DeviceButtonSettingsActivity : FragmentHostSettingsActivity(R.string.deviceButtonSettingsTitle) {
    override fun createFragment() = DeviceButtonSettingsFragment()
}
