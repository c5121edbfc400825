/*
 * Hosts the setup tutorial pages in one fragment container and ends the flow by running the
 * device's initial setup. onCreate builds the toolbar, checks permission settings, restarts the
 * Bluetooth task service and places the first page. Later pages come and go on the fragment back
 * stack, and a listener keeps the up arrow in step with the stack's depth. completeSetup runs the
 * final call with progress shown, and its subscriptions sit in one composite that onDestroy
 * disposes.
 */
package sony.wena.ui.tutorial.setup

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.FragmentContainerActivityBinding
import sony.wena.controller.services.BluetoothTaskHandleService
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.ui.tutorial.TutorialCompletedActivity
import sony.wena.util.PermissionRequestClient
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.progress
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.ActionBarTitleSetter
import timber.log.Timber

class WenaSetupActivity : AppCompatActivity() {

    private val deviceManager = DeviceManagementUseCase()

    /**
     * Fetched from the device manager on each call rather than cached.
     */
    private fun getUseCase(): ThirdDeviceUseCase = deviceManager.thirdDeviceUseCase

    private lateinit var disposable: CompositeDisposable

    private val onBackStackChanged = FragmentManager.OnBackStackChangedListener { onBackStackChanged() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = FragmentContainerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root.setupProgress())

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, this.theme, toolbar)
        supportActionBar!!.setTitle(R.string.generalAppName)

        PermissionRequestClient.checkPermissionSetting(this)

        BluetoothTaskHandleService.restartService(this)

        // The first page is placed only when the container is empty, so after recreation the
        // restored page is kept rather than replaced.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            // This page is not added to the back stack, so it is the root: with zero entries back
            // does nothing and up is hidden.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, TutorialDisplaySettingsFragment())
                    .commit()
        }

        disposable = CompositeDisposable()
        // The listener is removed again in onDestroy, and the refresh that follows sets the up
        // arrow from the current depth.
        supportFragmentManager.addOnBackStackChangedListener(onBackStackChanged)
        refreshDisplayHomeAsUpEnabled()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable.dispose()
        supportFragmentManager.removeOnBackStackChangedListener(onBackStackChanged)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts like back, and the arrow is only shown when there is a page to pop.
        super.getOnBackPressedDispatcher().onBackPressed()
        return true
    }

    // Back only pops setup pages; it never leaves the setup screen.
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    private fun onBackStackChanged() {
        refreshDisplayHomeAsUpEnabled()
    }

    private fun refreshDisplayHomeAsUpEnabled() {
        supportActionBar!!.setDisplayHomeAsUpEnabled(supportFragmentManager.backStackEntryCount > 0)
    }

    fun completeSetup() {
        // Progress is shown on subscribe and hidden after success or error alike; adding the
        // subscription to the composite stops its callbacks once the activity is destroyed.
        getUseCase().initialSetup()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe(
                        {
                            startActivity(getIntent(TutorialCompletedActivity::class))
                            // Finishing takes setup out of the task, so back from the completed
                            // screen does not return here.
                            finish()
                        },
                        { e ->
                            Timber.w(e)
                            // On failure the current page stays, so the step can be tried again.
                            Toast.makeText(this, R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
                        }
                )
                .addTo(disposable)
    }
}
