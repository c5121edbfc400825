/*
 * Offers one action that writes every setting to the selected device and reports the outcome with
 * a toast. onRewriteClick subscribes to the use case's write stream and shows the progress overlay
 * installed by setupProgress while the write runs. It keeps the subscription in a
 * CompositeDisposable that onDestroy disposes.
 */
package sony.wena.ui.settings.rewrite

import android.os.Bundle
import android.widget.Toast
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.RewriteAllSettingsActivityBinding
import sony.wena.controller.activities.base.SingleAppCompatActivity
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.util.extension.progress
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.ActionBarTitleSetter
import timber.log.Timber

class RewriteAllSettingsActivity : SingleAppCompatActivity() {

    private val deviceManager = DeviceManagementUseCase()
    private lateinit var disposable: CompositeDisposable
    /**
     * Resolved again on each access, so it follows the current selection; it throws if no device
     * is selected when a click arrives.
     */
    private val useCase: DeviceUseCase
        get() {
            return deviceManager.selectedDeviceUseCase!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = RewriteAllSettingsActivityBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@RewriteAllSettingsActivity
            vc = this@RewriteAllSettingsActivity
        }
        setContentView(binding.root.setupProgress())

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById(R.id.toolbar))

        setTitle(R.string.rewriteAllSettingsTitle)

        // Created here, before any click can reach onRewriteClick; onDestroy disposes it, which
        // cancels a write that is still running.
        disposable = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun onRewriteClick() {
        useCase.writeAllSettings()
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({ // onComplete
                Toast.makeText(applicationContext, R.string.rewriteAllSettingsCompleted, Toast.LENGTH_SHORT).show()
            }, { // onError
                Timber.w(it)
                Toast.makeText(this, R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
            })
            .addTo(disposable)
    }
}
