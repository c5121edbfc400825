/*
 * Hosts NightSettingsFragment under the night settings title, with FragmentHostSettingsActivity's
 * shared layout and navigation.
 */
package sony.wena.ui.settings.night

import jp.co.draratro.wena.R
import sony.wena.ui.settings.FragmentHostSettingsActivity

class NightSettingsActivity : FragmentHostSettingsActivity(R.string.nightSettingsTitle) {
    override fun createFragment() = NightSettingsFragment()
}
