/*
 * Shows the obdanex account settings page inside a web view and handles leaving that screen.
 * onViewCreated creates the disposable container, registers the back handler and asks the use case
 * to load the page, with an error handler that reports events to logoutIfNeeded. When a logout is
 * required, the logout runs under a progress indicator and the activity finishes on success; that
 * subscription is held in the container cleared in onDestroyView. Both back paths close the whole
 * activity when no user is logged in and otherwise leave only this fragment.
 */
package sony.wena.ui.settings.obdanex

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
import sony.wena.util.extension.historyBack
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

class ObdanexAccountSettingsFragment : Fragment() {

    //region field

    //region binding
    private lateinit var binding: ObdanexWebViewFragmentBinding
    //endregion binding

    //region disposable
    private lateinit var disposable: CompositeDisposable
    //endregion disposable

    //region UseCase
    private val obdanexUseCase : ObdanexUseCase by lazy {
        // Built on first access, so every call in this fragment shares one use case instance.
        DeviceManagementUseCase().thirdDeviceUseCase.obdanex
    }
    //endregion UseCase

    //endregion field

    //region override fun
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ObdanexWebViewFragmentBinding.inflate(inflater, container, false)
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new container is made for each view because the previous one was disposed in
        // onDestroyView, and a disposed CompositeDisposable immediately disposes anything added to
        // it.
        disposable = CompositeDisposable()

        // ActionBarの設定
        setTitle(R.string.obdanexSettingsAccountSettingsTitle)

        // Without this, the home button would never reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        //[Back]ボタンを押したときの動作を定義
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })


        obdanexUseCase.loadAccountSettingsScreen(
            binding.webView,
            ObdanexErrorHandler(requireActivity(), UseCase.OPEN_ACCOUNT_SETTINGS_SCREEN, ::logoutIfNeeded)::handleError
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onHeaderBackButtonClicked()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    //endregion override fun

    //region method
    internal fun logoutIfNeeded(event: ObdanexErrorHandlerEvent) {
        // Any other event is ignored, and the screen stays open.
        if (event == ObdanexErrorHandlerEvent.LOGOUT_REQUIRED) {
            obdanexUseCase.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe(
                    requireActivity()::finish,
                    ObdanexErrorHandler(requireActivity(), UseCase.LOGOUT)::handleError
                ).addTo(disposable)
        }
    }
    //endregion method

    //region private method
    /**
     * 戻るボタン押下時の処理
     */
    private fun onBackPressed() {
        // With no user logged in there is nothing to return to, so the activity is closed instead
        // of popping the fragment.
        if (!obdanexUseCase.isLoggedIn()) {
            requireActivity().finish()
        } else {
            // When logged in, back goes through the web view's historyBack, with popping this
            // fragment given as its block.
            binding.webView.historyBack {
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * ヘッダーのボタン押下時の処理
     */
    private fun onHeaderBackButtonClicked() {
        if (!obdanexUseCase.isLoggedIn()) {
            requireActivity().finish()
        } else {
            // Unlike the system back button, the header button pops the fragment directly without
            // consulting the web view's history.
            parentFragmentManager.popBackStack()
        }
    }
    //endregion private method
}
