/*
 * Hosts DisconnectedNotificationSettingsFragment under its title in the shared container, with
 * FragmentHostSettingsActivity's toolbar and back handling.
 */
package sony.wena.ui.settings.disconnectednotification

import jp.co.draratro.wena.R
import sony.wena.ui.settings.FragmentHostSettingsActivity

class DisconnectedNotificationSettingsActivity : FragmentHostSettingsActivity(R.string.disconnectedSettingsTitle) {
    override fun createFragment() = DisconnectedNotificationSettingsFragment()
}
