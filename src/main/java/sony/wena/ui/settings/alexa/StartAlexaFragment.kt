/*
 * Runs the Alexa start screen. On resume it shows either the termination notice or the start step.
 * A click checks the agree flag before revealing the guide. Confirming the guide runs login, then
 * authorization and setup, before swapping in the first tutorial screen. The layout gets this
 * fragment as vc to reach the click methods and agree. All Rx subscriptions go into one
 * CompositeDisposable, created in onCreate and disposed in onDestroy, so they outlive view
 * recreation but end with the fragment.
 */
package sony.wena.ui.settings.alexa

import alexa.TimestampUtil

import amazon.lwa.LwaException

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import jp.co.draratro.wena.databinding.StartAlexaFragmentBinding
import jp.co.draratro.wena.R

import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

import timber.log.Timber

class StartAlexaFragment : Fragment() {

    private lateinit var binding: StartAlexaFragmentBinding
    /**
     * Null counts as not agreed; only true lets onLoginWithAmazonClick reveal the guide.
     */
    val agree = MutableLiveData<Boolean>()

    private val alexaUseCase by lazy { DeviceManagementUseCase().thirdDeviceUseCase.alexa }

    /**
     * Built on first use through requireContext, so it must first be read while the fragment is
     * attached.
     */
    private val loginWithAmazon by lazy { alexaUseCase.getLoginWithAlexa(requireContext()) }
    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StartAlexaFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            vc = this@StartAlexaFragment
        }

        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.alexaSettingsTitle)
    }

    override fun onResume() {
        super.onResume()
        val inAlexaTerminationPhase = TimestampUtil.isInAlexaTerminationPhase()
        // Outside the termination phase, every resume shows the start step again and hides the
        // guide, so coming back resets the flow.
        if (inAlexaTerminationPhase) {
            binding.alexaEndContent.visibility = View.VISIBLE
            binding.alexaContent.visibility = View.GONE
        } else {
            binding.alexaStart.visibility = View.VISIBLE
            binding.alexaGuide.visibility = View.GONE

            loginWithAmazon.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposed here rather than when the view goes away, so a pending login chain keeps
        // running until the fragment itself is destroyed.
        disposable.dispose()
    }

    fun onLoginWithAmazonClick() {
        if (agree.value != true) {
            Toast.makeText(requireContext(), R.string.alexaSettingsAgreeToUseTheMicrophone, Toast.LENGTH_SHORT).show()
            return
        }
        binding.alexaStart.visibility = View.GONE
        binding.alexaGuide.visibility = View.VISIBLE
    }

    fun onGuideOkClick() {
        val isAppInstalled = isAppInstalled(requireActivity(), AMAZON_SHOPPING_PACKAGE)
        // The package is launched only when present; login starts either way.
        if (isAppInstalled) {
            val mIntent = activity?.packageManager?.getLaunchIntentForPackage(AMAZON_SHOPPING_PACKAGE)
            startActivity(mIntent)
        }

        // The login result feeds authorize, and setup starts only after authorize completes. Both
        // run on the io scheduler and deliver results on the main thread.
        loginWithAmazon.login()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .subscribe({ result ->
                alexaUseCase.authorize(result)
                    .andThen(alexaUseCase.setup())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate { progress.hide() }
                    .subscribe({
                        // commitAllowingStateLoss lets the swap go through even if setup finishes
                        // after the fragment state was saved.
                        parentFragmentManager.beginTransaction()
                            .replace(R.id.container, AlexaTutorial1Fragment())
                            .commitAllowingStateLoss()
                    }, { e ->
                        progress.hide()
                        // A cancelled login shows nothing; any other failure is logged and shown
                        // as a short error toast.
                        if (e !is LwaException.CancelledException) {
                            Timber.w(e)
                            Toast.makeText(requireContext(), R.string.error_message, Toast.LENGTH_SHORT).show()
                        }
                    }).addTo(disposable)
            }, { e ->
                progress.hide()
                // The outer chain has no doAfterTerminate, so the progress view is hidden here by
                // hand.
                if (e !is LwaException.CancelledException) {
                    Timber.w(e)
                    Toast.makeText(requireContext(), R.string.error_message, Toast.LENGTH_SHORT).show()
                }
            }).addTo(disposable)
    }

    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        // An absent package throws NameNotFoundException, which is reported as not installed.
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        /**
         * Amazon ShoppingアプリのパッケージID
         */
        private const val AMAZON_SHOPPING_PACKAGE = "com.amazon.mShop.android.shopping"
    }
}
