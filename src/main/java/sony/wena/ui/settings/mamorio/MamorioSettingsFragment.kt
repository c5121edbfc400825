/*
 * Runs a settings screen with a tutorial image carousel, a panel that depends on login state and a
 * toggle for Mamorio through ThirdDeviceUseCase. The layout binding gets the fragment as vc, reads
 * loggedInState and isMamorioEnabled, and calls the click handlers. onCreateView inflates the
 * binding. onViewCreated creates the disposable that later subscriptions join. onResume loads the
 * flag, and onDestroyView disposes everything that was added.
 */
package sony.wena.ui.settings.mamorio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.MamorioSettingsFragmentBinding

import sony.wena.models.repository.Repository
import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.models.usecase.account.AccountUseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.models.usecase.exception.WenaServiceException
import sony.wena.models.util.TimestampUtil
import sony.wena.ui.settings.account.LoginProcessingActivity
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.progress
import sony.wena.util.extension.getThemeDrawable
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toMaybe

import timber.log.Timber

class MamorioSettingsFragment : Fragment() {
    private lateinit var binding: MamorioSettingsFragmentBinding
    /**
     * Created in onViewCreated and disposed in onDestroyView, so it holds subscriptions only for
     * the current view.
     */
    private lateinit var disposable: CompositeDisposable

    private val accountUseCase = AccountUseCase()
    private val deviceManager = DeviceManagementUseCase()
    private val deviceUseCase: ThirdDeviceUseCase
            get() = deviceManager.thirdDeviceUseCase

    /**
     * Lazy, so the LiveData is fetched from accountUseCase once, when it is first read.
     */
    val loggedInState: LiveData<Boolean> by lazy { accountUseCase.loggedInState }
    /**
     * Starts false and is never set to null, which the non-null assertions in onEnableClick depend
     * on.
     */
    val isMamorioEnabled = MutableLiveData(false)

    /**
     * Recomputed on each read and needs an attached context, because requireContext throws
     * otherwise.
     */
    private val carouselDrawables
        get() = listOf(
            R.attr.mamorioTutorial1,
            R.attr.mamorioTutorial2
        ).map {
            requireContext().getThemeDrawable(it)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MamorioSettingsFragmentBinding.inflate(inflater, container, false).apply {
            // Ties the binding's LiveData observation to the view, so updates stop after
            // onDestroyView.
            lifecycleOwner = viewLifecycleOwner
            vc = this@MamorioSettingsFragment
        }

        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disposable = CompositeDisposable()

        setTitle(R.string.mamorioSettingsTitle)

        // Taken once so the page count and the image listener use the same list.
        val drawables = carouselDrawables
        val numPages = drawables.size

        with(binding) {
            pagerIndicator.setCount(numPages)
            carouselView.apply {
                pageCount = numPages
                // The carousel passes page indexes in 0 until numPages, which index drawables
                // directly.
                setImageListener { i, imageView -> imageView.setImageDrawable(drawables[i]) }
                // Keep the page indicator in sync with the carousel
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
                    override fun onPageSelected(position: Int) {
                        pagerIndicator.setCurrentPosition(position)
                    }
                    override fun onPageScrollStateChanged(position: Int) {}
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The login value is not used here. Each emission rechecks the termination phase and shows
        // either the finished banner or the container.
        loggedInState.observe(viewLifecycleOwner) {
            val isInMamorioTerminationPhase = TimestampUtil.isInMamorioTerminationPhase()
            if (isInMamorioTerminationPhase) {
                binding.mamorioFinished.isVisible = true
                binding.container.isVisible = false
            } else {
                binding.mamorioFinished.isVisible = false
                binding.container.isVisible = true
            }
        }

        // Only a true login value passes the filter, so the flag is queried only while logged in.
        loggedInState.value.toMaybe()
            .filter { it }
            .flatMapSingleElement { loadMamorioEnabled() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribeBy(onError = {
                Timber.w(it)
                Toast.makeText(requireContext(), R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
            })
            .addTo(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending loads so their callbacks do not touch a view that has been torn down.
        disposable.dispose()
    }

    fun onLoginClick() {
        getIntent(LoginProcessingActivity::class).also { startActivity(it) }
    }

    fun onEnableClick() {
        // Requests the opposite of the current flag, so false sends true. The flag is not set
        // here; on success the reload below stores the state the device reports. On error,
        // handleError runs, the unchanged flag is set again so the binding turns the tapped
        // switch back to it, andThen is skipped and subscribeBy logs the error.
        deviceUseCase.setMaorioEnabled(isMamorioEnabled.value!!.not())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .doOnError(this::handleError)
            // エラーの場合状態を戻す
            .doOnError {
                val currentValue = isMamorioEnabled.value!!
                isMamorioEnabled.value = currentValue
            }
            .andThen(
                loadMamorioEnabled().doOnError {
                    Toast.makeText(requireContext(), R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
                }
            )
            .subscribeBy(onError = Timber::w)
            .addTo(disposable)
    }

    fun onOpenMamorioAppClick() {
        // If the launch intent cannot be resolved or started, the store page for the same package
        // is opened instead.
        runCatching {
            val intent = requireActivity().packageManager.getLaunchIntentForPackage(MAMORIO_APP_ID)
            startActivity(intent)
        }.onFailure {
            val intent = GooglePlayStore.intentFor(MAMORIO_APP_ID)
            startActivity(intent)
        }
    }

    private fun handleError(e: Throwable) {
        // Walks the cause chain. Any NotLoggedIn clears the stored token, shows a toast and closes
        // the activity. For example, a wrapper whose cause is NotLoggedIn also logs out. A chain
        // with no such exception ends with the communication toast.
        when (e) {
            is WenaServiceException.NotLoggedIn -> {
                // トークン切れなのでトークン削除
                Repository.instance.preference.loggedInUserToken.value = null
                Toast.makeText(requireContext(), R.string.errorOccurred, Toast.LENGTH_SHORT).show()
                requireActivity().finish()
            }
            else -> e.cause?.let { handleError(it) }
                ?: Toast.makeText(requireContext(), R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stores the result on the main thread before emitting it, so the binding updates before
     * callers continue.
     */
    private fun loadMamorioEnabled(): Single<Boolean> {
        return deviceUseCase.isMamorioEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { isMamorioEnabled.value = it }
    }

    companion object {
        /**
         * The same package id is used both for the launch lookup and for the store fallback.
         */
        private const val MAMORIO_APP_ID = "otoshimono.com.lost.mamorio"
    }
}
