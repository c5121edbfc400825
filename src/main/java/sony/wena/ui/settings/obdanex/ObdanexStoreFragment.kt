/*
 * Shows a store page inside a web view and connects its navigation and errors back to the app.
 * onCreateView inflates the binding, and onViewCreated hands the web view to
 * ObdanexUseCase.loadStoreScreen with callbacks. Links for another URL open in an external
 * activity. Errors go to ObdanexErrorHandler, which may call logoutIfNeeded. The
 * CompositeDisposable is created per view and disposed in onDestroyView.
 */
package sony.wena.ui.settings.obdanex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ObdanexWebViewFragmentBinding
import obdanex.models.entity.UseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.v3.ObdanexUseCase
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandler
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandlerEvent
import sony.wena.util.extension.progress
import sony.wena.util.extension.historyBack
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

class ObdanexStoreFragment : Fragment() {

    private lateinit var binding: ObdanexWebViewFragmentBinding
    /**
     * Reassigned in every onViewCreated, because an RxJava CompositeDisposable that has been
     * disposed immediately disposes anything added later.
     */
    private lateinit var disposable: CompositeDisposable
    /**
     * Built lazily on first access, so each fragment instance holds a single use case.
     */
    private val obdanex: ObdanexUseCase by lazy { DeviceManagementUseCase().thirdDeviceUseCase.obdanex }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ObdanexWebViewFragmentBinding.inflate(inflater, container, false)

        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable = CompositeDisposable()

        setTitle(R.string.obdanexSettingsFindIiidea)
        setHasOptionsMenu(true)

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Popping this fragment is passed to historyBack as the fallback action.
                binding.webView.historyBack { parentFragmentManager.popBackStack() }
            }
        })

        obdanex.loadStoreScreen(
            webView = binding.webView,
            onStartWebPageRequested = { startActivity(Intent(Intent.ACTION_VIEW, it)) },
            onError = ObdanexErrorHandler(requireActivity(), UseCase.OPEN_STORE_SCREEN, ::logoutIfNeeded)::handleError
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here also cancels a logout that is still running.
        disposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The toolbar up button pops the fragment directly and skips web history.
            android.R.id.home -> {
                parentFragmentManager.popBackStack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun logoutIfNeeded(state: ObdanexErrorHandlerEvent) {

        // Every other event is ignored here.
        if (state == ObdanexErrorHandlerEvent.LOGOUT_REQUIRED) {
            // Progress shows on subscribe and hides after success or error. Success finishes the
            // activity, and logout errors go to a handler with no callback.
            obdanex.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe(
                    requireActivity()::finish,
                    ObdanexErrorHandler(requireActivity(), UseCase.LOGOUT)::handleError
                ).addTo(disposable)
        }

    }

}
