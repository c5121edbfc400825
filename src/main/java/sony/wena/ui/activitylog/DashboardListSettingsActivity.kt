/*
 * Hosts DashboardListSettingsFragment, where the user picks and orders the dashboard's preview
 * cards. Started from the dashboard's edit button; up leaves the screen.
 */
package sony.wena.ui.activitylog

import android.os.Bundle
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.DashboardListSettingsActivityBinding
import sony.wena.controller.activities.base.SingleAppCompatActivity
import sony.wena.util.viewutils.ActionBarTitleSetter

class DashboardListSettingsActivity : SingleAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DashboardListSettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, binding.toolbar)
        setTitle(R.string.dashboardListSettingsTitle)

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.exerciseLogEditFragment, DashboardListSettingsFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
