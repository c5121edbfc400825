/*
 * Base of the single settings screens: they show the action bar's Up arrow, and Up closes the
 * screen as Back does.
 */
package sony.wena.controller.activities.base

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

abstract class SingleAppCompatActivity : AppCompatActivity() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
