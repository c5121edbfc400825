/*
 * Gives FragmentHostSettingsActivity the schedule settings title resource and, from
 * createFragment, a new ScheduleSettingsFragment.
 */
package sony.wena.ui.settings.schedule

import jp.co.draratro.wena.R
import sony.wena.ui.settings.FragmentHostSettingsActivity

class ScheduleSettingsActivity : FragmentHostSettingsActivity(R.string.scheduleSettingsTitle) {
    override fun createFragment() = ScheduleSettingsFragment()
}
