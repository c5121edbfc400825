/*
 * Hosts the payment settings menu, PaymentListFragment, in the shared fragment container; the main
 * drawer's Payment entry opens it. The fragment sets the title itself. Back and Up finish it.
 */
package sony.wena.ui.settings.payment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import jp.co.draratro.wena.R
import sony.wena.util.viewutils.ActionBarTitleSetter

class PaymentSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))

        // A restored fragment is kept, so the menu is added only on a fresh start.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PaymentListFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
