/*
 * Hosts the notification settings fragment in a single container, with a toolbar whose up arrow
 * acts like back. Args is a hand-written Parcelable that carries the tutorial flag in the intent;
 * intent() attaches it and getArgs reads it back on first use. In the tutorial flow,
 * goNextOfTutorial returns RESULT_OK to the caller and closes the screen.
 */
package sony.wena.ui.settings.notification

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import jp.co.draratro.wena.R
import sony.wena.controller.activities.base.SingleAppCompatActivity
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.setArgs
import sony.wena.util.viewutils.ActionBarTitleSetter

class NotificationSettingsActivity : SingleAppCompatActivity() {

    data class Args(val isTutorial: Boolean) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The flag is stored as 1 or 0; createFromParcel reads any nonzero int as true, so
            // both sides must keep this single-int layout.
            out.writeInt(if (isTutorial) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel) = Args(parcel.readInt() != 0)
            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }

    companion object {
        fun intent(isTutorial: Boolean = false) =
            getIntent(NotificationSettingsActivity::class).setArgs(Args(isTutorial))
    }

    /**
     * Lazy, so the intent is only read the first time isTutorial is accessed.
     */
    private val args by lazy { getArgs<Args>() }

    val isTutorial: Boolean
        get() = args.isTutorial

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))

        setTitle(R.string.notificationSettingsTitle)

        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and replacing it would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, NotificationSettingsFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()

        return true
    }

    override fun onBackPressed() {
        // A fragment pushed onto the back stack is popped first; only with an empty stack does
        // back leave the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    fun goNextOfTutorial() {
        setResult(Activity.RESULT_OK)

        finish()
    }
}
