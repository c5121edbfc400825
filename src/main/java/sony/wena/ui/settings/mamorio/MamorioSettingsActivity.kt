/*
 * Hosts MamorioSettingsFragment, changing only the content layout of the shared settings host.
 */
package sony.wena.ui.settings.mamorio

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.MamorioSettingsActivityBinding
import sony.wena.ui.settings.FragmentHostSettingsActivity

/**
 * Hosts MamorioSettingsFragment in its own layout, mamorio_settings_activity (toolbar and
 * container).
 */
class MamorioSettingsActivity : FragmentHostSettingsActivity(R.string.mamorioSettingsTitle) {
    /**
     * This layout must hold R.id.toolbar and R.id.container, because the base onCreate looks both
     * up after this call.
     */
    override fun setContentLayout() = setContentView(MamorioSettingsActivityBinding.inflate(layoutInflater).root)

    override fun createFragment() = MamorioSettingsFragment()
}
