/*
 * Hosts the Suica edit fragment in secession mode for the card passed in the launching intent's
 * arguments. onCreate sets up the toolbar and adds the fragment once. Back and Up first pop the
 * fragment back stack, and only when it is empty do they reach the registered callback, which
 * finishes the activity.
 */
package sony.wena.ui.settings.payment.suica.secession

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.FragmentContainerActivityBinding

import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.ActionBarTitleSetter

class SecessionSuicaActivity : AppCompatActivity() {

    /**
     * Only the card is parceled. It is written straight into the parcel, so createFromParcel must
     * read it back with MyNfcCard.CREATOR and nothing may be written before it.
     */
    data class Args(val myNfcCard: MyNfcCard) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            myNfcCard.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel) = Args(MyNfcCard.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<Args?> = arrayOfNulls<Args>(size)
        }
    }

    /**
     * Lazy, so the arguments are read from the intent only when first used, after the activity
     * exists.
     */
    private val args: Args by lazy { getArgs() }

    private val deviceManager = DeviceManagementUseCase()

    companion object {
        // Callers build the launch intent here so the card always travels as Args.
        fun intent(myNfcCard: MyNfcCard)
            = getIntent(SecessionSuicaActivity::class).setArgs(Args(myNfcCard))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(FragmentContainerActivityBinding.inflate(layoutInflater).root.setupProgress())
        setSupportActionBar(findViewById(R.id.toolbar))
        // The non-null assertion holds because the toolbar was set as the action bar on the
        // previous line.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this,theme, findViewById(R.id.toolbar))
        setTitle(R.string.suicaDeleteSuicaAccountTitle)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding another would duplicate it.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, EditSuicaInfoFragment.createForSecession(args.myNfcCard))
                    .commit()
        }

        // Tied to this activity's lifecycle. It runs only when back reaches the dispatcher, and
        // then it closes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

    }

    override fun onSupportNavigateUp(): Boolean {
        // The Up arrow takes the same path as the back button.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // With one pushed entry, the first back pops it. At zero entries, the next back goes to
        // the dispatcher, whose callback finishes.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
