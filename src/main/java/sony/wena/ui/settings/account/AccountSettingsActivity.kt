/*
 * Hosts the account settings screens in one container and chooses between the login screen and the
 * account info screen on every resume. reload compares the account's logged-in state with the
 * fragment in the container and replaces the fragment only when they disagree, so repeated calls
 * keep the existing fragment. AccountInfoFragment also calls reload after a profile load fails.
 * Back and up navigation pop pushed fragments, such as the deletion screen, before they finish the
 * activity.
 */
package sony.wena.ui.settings.account

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.CompositeDisposable
import jp.co.draratro.wena.R
import kotlin.reflect.jvm.jvmName
import kotlinx.parcelize.Parcelize
import sony.wena.models.usecase.account.AccountUseCase
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.setArgs
import sony.wena.util.viewutils.ActionBarTitleSetter

class AccountSettingsActivity : AppCompatActivity() {
    private lateinit var disposable: CompositeDisposable
    /**
     * Read from the launching intent on first access; intent() is what stores it.
     */
    val args by lazy { getArgs<Args>() }

    private val account = AccountUseCase()

    @Parcelize
    data class Args(val finishWhenLoginCompleted: Boolean = false) : Parcelable

    companion object {
        fun intent(finishWhenLoginCompleted: Boolean = false): Intent {
            // The target is named by explicit package and class name instead of by a Context.
            val intent =
                Intent().setComponent(
                    ComponentName(
                        "jp.co.draratro.wena3",
                        AccountSettingsActivity::class.jvmName
                    )
                )
            val args = Args(finishWhenLoginCompleted)
            return intent.setArgs(args)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_activity)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        ActionBarTitleSetter.setToolBarBackColor(
            this,
            theme,
            findViewById<Toolbar>(R.id.toolbar)
        )

        setTitle(R.string.accountSettingsTitle)

        disposable = CompositeDisposable()

        // Enabled for as long as this activity lives; it always finishes, so dispatching back with
        // an empty fragment back stack closes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        reload()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // Fragments pushed with addToBackStack are popped first. reload's replace calls add no
        // entries, so an empty stack means a top-level screen is showing.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun reload() {
        val loggedIn = account.isLoggedIn
        val current = supportFragmentManager.findFragmentById(R.id.container)
        // For example, when the user is logged out and AccountInfoFragment is showing,
        // LoginFragment is installed. When the user is logged in and AccountInfoFragment is
        // already showing, nothing changes, and that fragment keeps its state and subscriptions.
        if (!loggedIn && current !is LoginFragment) {
            supportFragmentManager.beginTransaction().replace(R.id.container, LoginFragment())
                .commit()
        } else if (loggedIn && current !is AccountInfoFragment) {
            supportFragmentManager.beginTransaction().replace(R.id.container, AccountInfoFragment())
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
