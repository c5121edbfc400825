/*
 * Gives FragmentHostSettingsActivity the weather settings title resource and, from createFragment,
 * a new WeatherSettingsFragment.
 */
package sony.wena.ui.settings.weather

import jp.co.draratro.wena.R
import sony.wena.ui.settings.FragmentHostSettingsActivity

class WeatherSettingsActivity : FragmentHostSettingsActivity(R.string.weatherSettingsTitle) {
    override fun createFragment() = WeatherSettingsFragment()
}
