/*
 * Shows a tutorial screen whose start button asks, in a yes/no dialog, whether to log in through
 * the browser; on yes it fetches a login URI from the Obdanex use case and opens it with
 * ACTION_VIEW. Subscriptions go into a CompositeDisposable created in onViewCreated and disposed
 * in onDestroyView, so requests only run while the view exists. If the login request fails and the
 * error handler reports LOGOUT_REQUIRED, logoutIfNeeded logs out and finishes the activity.
 */
package sony.wena.ui.settings.obdanex

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ObdanexTutorialFragmentBinding

import obdanex.models.entity.UseCase

import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.v3.ObdanexUseCase
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandler
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandlerEvent
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

class ObdanexTutorialFragment : Fragment() {

    /**
     * RxのDisposable管理
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * Built on first access, so the use case is created only when the dialog or the logout path
     * first needs it.
     */
    private val obdanexUseCase: ObdanexUseCase by lazy {
        DeviceManagementUseCase().thirdDeviceUseCase.obdanex
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ObdanexTutorialFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout reaches onStartButtonClicked through this vc binding.
        binding.vc = this

        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh set per view is needed because a disposed CompositeDisposable immediately
        // disposes anything added later.
        disposable = CompositeDisposable()
        setTitle(R.string.obdanexSettingsTitle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
    }

    /**
     * The error handler gets logoutIfNeeded as its callback; choosing No only closes the dialog.
     */
    fun onStartButtonClicked() = AlertDialog.Builder(requireContext())
        .setTitle(R.string.obdanexSettingsLoginDialogTitle)
        .setMessage(getString(R.string.obdanexSettingsLoginDialogDescription))
        .setPositiveButton(R.string.generalYes) { _, _ ->
            obdanexUseCase.getLoginScreenUri()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { uri -> startActivity(Intent(Intent.ACTION_VIEW, uri)) },
                        ObdanexErrorHandler(requireActivity(), UseCase.BROWSER_LOGIN, ::logoutIfNeeded)::handleError
                    )
                    .addTo(disposable)
        }
        .setNegativeButton(R.string.generalNo) { _, _ -> }
        .show()

    /**
     * The logout failure handler is given no callback, so a failed logout cannot trigger another
     * logout.
     */
    private fun logoutIfNeeded(event: ObdanexErrorHandlerEvent) {
        if (event == ObdanexErrorHandlerEvent.LOGOUT_REQUIRED) {
            obdanexUseCase.logout()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { progress.show() }
                    .doAfterTerminate { progress.hide() }
                    .subscribe(
                        requireActivity()::finish,
                        ObdanexErrorHandler(requireActivity(), UseCase.LOGOUT)::handleError
                    )
                    .addTo(disposable)
        }
    }
}
