/*
 * Hosts the Suica settings screens in one fragment container and picks the first screen from the
 * card list. On a fresh start it loads the card list behind a progress indicator. It then shows
 * the start screen when no Suica card exists, the info screen when launched through
 * createDeletionIntent, or the home screen otherwise. A load failure goes to
 * SuicaErrorHandlerSimple, which receives finish as its callback. Back and Up pop the fragment
 * back stack first and finish the activity only when the stack is empty.
 */
package sony.wena.ui.settings.payment.suica

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.FragmentContainerActivityBinding

import sony.wena.models.entity.nfc.NfcCard
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.extension.progress
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.ActionBarTitleSetter

class SuicaActivity : AppCompatActivity() {

    private lateinit var disposable: CompositeDisposable
    private val deviceManager = DeviceManagementUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerActivityBinding.inflate(layoutInflater).root
                .setupProgress())
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The !! relies on setSupportActionBar having just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))
        setTitle(R.string.suicaTitle)
        disposable = CompositeDisposable()
        val suica = deviceManager.thirdDeviceUseCase.suica
        // Only load the card list when no fragment has been restored yet.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            // Progress is shown on subscribe and hidden after either success or error, and results
            // are handled on the main thread because they change fragments.
            suica.cardList
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { progress.show() }
                    .doAfterTerminate { progress.hide() }
                    .subscribe({ myCards ->
                        val card = myCards.firstOrNull {
                            // Only the first card whose service is SUICA counts; for example, in a
                            // list of two cards where only the second is SUICA, the second is
                            // selected.
                            it.service == NfcCard.Service.SUICA
                        }
                        val fragment = if (card == null) {
                            StartSuicaFragment()
                        } else {
                            if (needDeletion(this)) {
                                SuicaInfoFragment.create(card = card)
                            } else {
                                SuicaHomeFragment.create(card = card)
                            }
                        }
                        // commitAllowingStateLoss lets the transaction go through even if the
                        // result arrives after the activity state was saved.
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.container, fragment)
                                .commitAllowingStateLoss()
                    }, {
                        SuicaErrorHandlerSimple(this, SuicaUseCaseInfo.GetCardList, ::finish)
                                .handleError(it)
                    }).addTo(disposable)
        }

        // This callback finishes the activity once onBackPressed finds no back-stack entries to
        // pop.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through the same back handling, so it also pops fragments before leaving.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        private const val IS_DELETION_KEY = "IS_DELETION_KEY"
        /**
         * Reads the flag from the launching intent, and a missing extra or a missing intent counts
         * as false.
         */
        fun needDeletion(activity: Activity): Boolean =
                activity.intent?.getBooleanExtra(IS_DELETION_KEY, false) ?: false
        /**
         * Marks the launch as a deletion flow, which makes onCreate open SuicaInfoFragment instead
         * of SuicaHomeFragment when a Suica card exists.
         */
        fun createDeletionIntent(context: Context): Intent {
            return Intent(context, SuicaActivity::class.java).putExtra(IS_DELETION_KEY, true)
        }
    }
}
