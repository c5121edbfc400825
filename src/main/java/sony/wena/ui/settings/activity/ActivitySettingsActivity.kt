/*
 * Hosts ActivitySettingsFragment, built by instance(false), under its title in the shared settings
 * container.
 */
package sony.wena.ui.settings.activity

import jp.co.draratro.wena.R
import sony.wena.ui.settings.FragmentHostSettingsActivity

class ActivitySettingsActivity : FragmentHostSettingsActivity(R.string.activitySettingsTitle) {
    override fun createFragment() = ActivitySettingsFragment.instance(false)
}
