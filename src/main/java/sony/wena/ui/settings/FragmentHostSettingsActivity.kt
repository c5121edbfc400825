/*
 * Base of the settings screens that host one fragment, laid out like NotificationSettingsActivity:
 * fragment_container_activity with a toolbar whose up arrow acts like back, the fragment added
 * once into R.id.container, and back popping a pushed sub-screen before leaving the activity.
 */
package sony.wena.ui.settings

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import jp.co.draratro.wena.R
import sony.wena.controller.activities.base.SingleAppCompatActivity
import sony.wena.util.viewutils.ActionBarTitleSetter

abstract class FragmentHostSettingsActivity(@StringRes private val titleId: Int) : SingleAppCompatActivity() {

    protected abstract fun createFragment(): Fragment

    protected open fun setContentLayout() = setContentView(R.layout.fragment_container_activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout()

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))

        setTitle(titleId)

        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, createFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()

        return true
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }
}
