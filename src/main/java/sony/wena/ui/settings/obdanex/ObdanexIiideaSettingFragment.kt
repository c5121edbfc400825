/*
 * Shows the settings page of one Iiidea, chosen by the id in the fragment arguments, inside a web
 * view. onViewCreated wires the web view's auth, revoke-auth and permission callbacks to
 * confirmation dialogs and use case calls. It then loads the Iiidea list together with the
 * preferences URL and shows the matching entry. Every Rx subscription is added to a
 * CompositeDisposable that lives from onViewCreated to onDestroyView. Failures go through
 * ObdanexErrorHandler, where a LOGOUT_REQUIRED event logs out and finishes the activity.
 */
package sony.wena.ui.settings.obdanex

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.R.string
import jp.co.draratro.wena.databinding.ObdanexIiideaSettingFragmentBinding
import obdanex.models.Iiidea
import obdanex.models.entity.Permission
import obdanex.models.entity.UseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.v3.ObdanexUseCase
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandler
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandlerEvent
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandlerEvent.LOGOUT_REQUIRED
import sony.wena.util.getNotificationAccessSettingsIntent
import sony.wena.util.getNotificationSettingsIntent
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.progress
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

class ObdanexIiideaSettingFragment : Fragment() {
    private lateinit var binding: ObdanexIiideaSettingFragmentBinding

    /**
     * Read lazily from the arguments set by create(), so the fragment must be built through that
     * factory for iiideaId to exist.
     */
    private val args by lazy { getArgs<Args>() }
    private val obdanexUseCase: ObdanexUseCase by lazy { DeviceManagementUseCase().thirdDeviceUseCase.obdanex }

    /**
     * Created anew in every onViewCreated, because a disposed CompositeDisposable immediately
     * disposes anything added to it later.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * Stays null until the list loads and an entry matches args.iiideaId; onResume reloading and
     * the delete action both depend on it.
     */
    private var iiidea: Iiidea? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ObdanexIiideaSettingFragmentBinding.inflate(inflater, container, false)
        // The view returned by setupProgress becomes the fragment's view, and the
        // this.progress calls below rely on that setup.
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable = CompositeDisposable()

        setTitle(string.obdanexSettingsIiideaDetailTitle)
        setHasOptionsMenu(true)

        // Bound to viewLifecycleOwner, so the callback is removed with the view; back pops only
        // this fragment from the parent manager.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })

        // When the page asks for a block's auth screen, the user confirms first. Success needs no
        // handling, so only errors are passed to the handler.
        binding.webView.onAuthScreenRequested = { blockId ->
            val builder = AlertDialog.Builder(requireContext())
                .setTitle(string.obdanexSettingsIiideaDetailRequestAuthTitle)
                .setMessage(string.obdanexSettingsIiideaDetailRequestAuthDescription)
                .setPositiveButton(string.generalYes) { _, _ ->
                    obdanexUseCase.showAuthScreen(requireContext(), blockId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, ObdanexErrorHandler(requireActivity(), UseCase.SHOW_AUTHENTICATION_SCREEN, ::logoutIfNeeded)::handleError)
                        .addTo(disposable)
                }.setNegativeButton(string.generalNo) { _, _ -> }
            builder.show()
        }

        // After a confirmed revoke, the web view reloads on success so the page shows the block's
        // new auth state, with the progress shown for the duration.
        binding.webView.onRevokeAuthRequested = { blockId ->
            val builder = AlertDialog.Builder(requireContext())
                .setTitle(string.obdanexSettingsIiideaDetailRevokeAuthTitle)
                .setMessage(string.obdanexSettingsIiideaDetailRevokeAuthDescription)
                .setPositiveButton(string.generalYes) { _, _ ->
                    obdanexUseCase.revokeAuth(blockId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { this.progress.show() }
                        .doAfterTerminate { this.progress.hide() }
                        .subscribe({ binding.webView.reloadScreen() }, {
                            ObdanexErrorHandler(requireActivity(), UseCase.REVOKE_AUTHENTICATION, ::logoutIfNeeded).handleError(it)
                        })
                        .addTo(disposable)
                }.setNegativeButton(string.generalNo) { _, _ -> }
            builder.show()
        }

        // Maps a permission the page asks for to the matching system flow. Permissions not listed
        // here are ignored.
        binding.webView.onPermissionRequested = { permission ->
            val code = Permission.getCode(permission)
            val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            when (permission) {
                Permission.LOCATION -> {
                    // Runtime location permission is only requested when at least one provider is
                    // on. For example, GPS off but network on still requests it, while both off
                    // opens the location source settings instead.
                    when (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        false -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        // Every request uses code 0, which onRequestPermissionsResult forwards
                        // unchanged to the use case.
                        true -> requestPermissions(arrayOf(Permission.getCode(permission)), 0)
                    }
                }
                Permission.MICROPHONE, Permission.CALENDAR -> requestPermissions(arrayOf(code), 0)
                // Notification and notification-access permissions are handled through settings
                // screens behind a confirmation dialog, not through requestPermissions.
                Permission.NOTIFICATION -> showNotificationConfirmation()
                Permission.NOTIFICATIONACCESS -> showNotificationAccessConfirmation()
                else -> {
                }
            }
        }

        // zip emits only after both the list and the URL succeed. If either fails, the error is
        // reported once under GET_IIIDEA_LIST and nothing loads.
        Singles.zip(obdanexUseCase.getIiideaList(), obdanexUseCase.prepareIiideaPreferences())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { this.progress.show() }
            .doAfterTerminate { this.progress.hide() }
            .subscribe({ it ->
                val settings = it.first
                val url = it.second
                // With no entry matching the id, nothing is loaded and iiidea stays null.
                settings.firstOrNull { it.id == args.iiideaId }?.let { iiidea ->
                    this.iiidea = iiidea
                    binding.webView.loadIiidea(iiidea, url)
                }
            }, {
                ObdanexErrorHandler(requireActivity(), UseCase.GET_IIIDEA_LIST, ::logoutIfNeeded).handleError(it)
            })
            .addTo(disposable)
    }

    override fun onResume() {
        super.onResume()

        // Skipped before the first successful load. Afterwards, returning from a settings screen
        // or permission flow refreshes the page.
        iiidea?.let {
            binding.webView.reloadScreen()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing cancels any use case calls still running for this view.
        disposable.dispose()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the use case, which decides whether to show a dialog about
        // permissions that were not granted.
        obdanexUseCase.showNotGrantedPermissionDialogIfNeeded(requireContext(), requestCode, permissions, grantResults)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.obdanex_delete_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.deleteMenu -> {
                // An activated Iiidea cannot be deleted, so only an informational dialog is shown.
                // A null iiidea falls to the else branch, where confirming does nothing.
                if (iiidea?.isActivated == true) {
                    AlertDialog.Builder(requireContext())
                        .setTitle(string.obdanexSettingsErrorDeleteActiveIiideaTitle)
                        .setMessage(string.obdanexSettingsErrorDeleteActiveIiideaMessage)
                        .setPositiveButton(string.generalOk) { _, _ -> }
                        .show()
                } else {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(string.obdanexSettingsDeleteDialogDescription))
                        .setPositiveButton(string.generalYes) { _, _ ->
                            iiidea?.let { removeIiidea(it) }
                        }
                        .setNegativeButton(string.generalNo) { _, _ -> }
                        .show()
                }
                // The delete item is always reported as consumed, whichever dialog was shown.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * On success the fragment pops itself off the back stack. The error callback reacts only to
     * LOGOUT_REQUIRED, in the same way as logoutIfNeeded.
     */
    private fun removeIiidea(iiidea: Iiidea): Disposable =
        obdanexUseCase.removeIiidea(iiidea)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { this.progress.show() }
            .doAfterTerminate { this.progress.hide() }
            .subscribe(parentFragmentManager::popBackStack, ObdanexErrorHandler(requireActivity(), UseCase.DELETE_IIIDEA, {
                when (it) {
                    LOGOUT_REQUIRED -> logout()
                    else -> {
                    }
                }
            })::handleError).addTo(disposable)

    /**
     * 通知の許可を求めるポップアップを表示する
     */
    private fun showNotificationConfirmation() =
        AlertDialog.Builder(requireContext())
            .setTitle(string.obdanexSettingsIiideaDetailNotificationConfirmationTitle)
            .setMessage(string.obdanexSettingsIiideaDetailNotificationConfirmationMessage)
            .setPositiveButton(string.generalYes) { _, _ ->
                val intent = getNotificationSettingsIntent(requireContext())
                // The intent comes from getNotificationSettingsIntent for this context. Returning
                // here triggers onResume, which reloads the page.
                startActivity(intent)
            }
            .setNegativeButton(string.generalNo) { _, _ -> }
            .show()

    /**
     * 通知アクセスの許可を求めるポップアップを表示する
     */
    private fun showNotificationAccessConfirmation() =
        AlertDialog.Builder(requireContext())
            .setTitle(string.obdanexSettingsIiideaDetailNotificationAccessConfirmationTitle)
            .setMessage(string.obdanexSettingsIiideaDetailNotificationConfirmationMessage)
            .setPositiveButton(string.generalYes) { _, _ ->
                startActivity(getNotificationAccessSettingsIntent())
            }
            .setNegativeButton(string.generalNo) { _, _ -> }
            .show()

    /**
     * Public callback handed to ObdanexErrorHandler. Every event other than LOGOUT_REQUIRED is
     * ignored.
     */
    fun logoutIfNeeded(event: ObdanexErrorHandlerEvent) {
        if (event == LOGOUT_REQUIRED) {
            logout()
        }
    }

    /**
     * Success finishes the hosting activity. The error handler gets no event callback here, so a
     * failed logout cannot start another logout.
     */
    private fun logout() {
        obdanexUseCase.logout()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { this.progress.show() }
            .doAfterTerminate { this.progress.hide() }
            .subscribe(requireActivity()::finish, ObdanexErrorHandler(requireActivity(), UseCase.LOGOUT)::handleError)
            .addTo(disposable)
    }

    companion object {
        /**
         * Stores the id as Parcelable arguments that the lazy args property reads back.
         */
        fun create(iiideaId: String): ObdanexIiideaSettingFragment = ObdanexIiideaSettingFragment().setArgs(Args(iiideaId))
    }

    /**
     * Hand-written Parcelable holding a single string, which the CREATOR reads back in the same
     * order.
     */
    data class Args(val iiideaId: String) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(iiideaId)
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            /**
             * The non-null assertion holds because writeToParcel always writes the non-null
             * iiideaId.
             */
            override fun createFromParcel(parcel: Parcel) = Args(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Args>(size)
        }
    }
}
