/*
 * Hosts the head-linkage screens and decides which one to show each time it resumes. During the
 * termination phase reported by TimestampUtil, it shows the finished view and cancels the linkage
 * in the background. Otherwise it places the tutorial when the head settings equal Off, and the
 * detail screen for the linked head in all other cases. Up pops the fragment back stack first, and
 * the back callback finishes the activity.
 */
package sony.wena.controller.activities.setting.headlinkage

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.HeadLinkageSettingActivityBinding
import sony.wena.models.entity.device.v3.headlinkage.HeadSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.util.TimestampUtil
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.ActionBarTitleSetter

class HeadLinkageSettingActivity : AppCompatActivity() {

    private lateinit var binding: HeadLinkageSettingActivityBinding
    private val deviceManager = DeviceManagementUseCase()
    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HeadLinkageSettingActivityBinding.inflate(layoutInflater)
        val contentView = binding.root.setupProgress()
        setContentView(contentView)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))

        disposable = CompositeDisposable()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) { 
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume rather than in onCreate, so coming back to the screen after the
        // phase has started shows the finished view.
        val isCompletionPhase = TimestampUtil.isInHeadLinkageTerminationPhase()

        if (isCompletionPhase) {
            binding.headFinished.visibility = View.VISIBLE
            binding.container.visibility = View.GONE

            // Runs on the io scheduler and ignores the result; the disposable cancels it only if
            // the activity is destroyed first.
            deviceManager.thirdDeviceUseCase
                .cancelHeadLinkage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {}
                .addTo(disposable)
        } else {
            binding.headFinished.visibility = View.GONE
            binding.container.visibility = View.VISIBLE

            val head = deviceManager.thirdDeviceUseCase.headSettings

            // Replacing on each resume discards whatever fragment was there, including a detail
            // fragment placed by HeadLinkageSelectFragment, and puts in one that matches the
            // current headSettings.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    if (head == HeadSettings.Off())
                        HeadLinkageTutorialFragment()
                    else {
                        HeadLinkageDetailFragment.instance(head.head)
                    }
                )
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // Up arrives here through onSupportNavigateUp; with an empty back stack, the dispatcher
        // runs the callback registered in onCreate, which finishes the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
