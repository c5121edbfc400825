/*
 * Shows the user's list of Iiideas and lets them switch each one on or off, delete it, or open its
 * settings. It also links out to the Obdanex store, the help screen and the Obdanex app. The list
 * is reloaded on every onResume by getIiideaList, sorted off the main thread, and copied into the
 * items list that IiideaListAdapter shares, so every index-based handler reads the same list the
 * adapter draws. Each Rx call shows the shared progress view while it runs and is added to one
 * CompositeDisposable that lives from onViewCreated to onDestroyView. Errors go to
 * ObdanexErrorHandler, and its LOGOUT_REQUIRED event leads to logout and then to finishing the
 * activity.
 */
package sony.wena.ui.settings.obdanex

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ObdanexHomeFragmentBinding
import jp.co.draratro.wena.databinding.ObdanexIiideaListFooterItemBinding

import obdanex.models.Iiidea
import obdanex.models.entity.UseCase

import sony.wena.controller.piece.executor.ObdanexTriggerDeviceButtonDoubleClick
import sony.wena.controller.piece.executor.ObdanexTriggerDeviceButtonLongPress
import sony.wena.controller.piece.executor.ObdanexTriggerHomeIcon1
import sony.wena.controller.piece.executor.TriggerController
import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.v3.ObdanexUseCase
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandler
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandlerEvent
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

import timber.log.Timber

class ObdanexHomeFragment : Fragment() {
    private lateinit var binding: ObdanexHomeFragmentBinding
    /**
     * Created in onViewCreated and disposed in onDestroyView, so every subscription made while the
     * view exists ends with that view.
     */
    private lateinit var disposable: CompositeDisposable
    /**
     * Holds the list load that is currently running; getIiideaList starts no second load while
     * this one is set and not yet disposed.
     */
    private var loading: Disposable? = null
    /**
     * Resolved on first use, then reused for every call this fragment makes.
     */
    private val obdanex: ObdanexUseCase by lazy {
        DeviceManagementUseCase().thirdDeviceUseCase.obdanex
    }

    /**
     * This same instance is handed to the adapter, so it is only changed in place (clear, addAll,
     * removeAt), each time followed by the matching notify call.
     */
    private val items: MutableList<Iiidea> = mutableListOf()
    /**
     * Read by the layout through binding.vc; recomputed after each load and each delete.
     */
    val isEmpty = MutableLiveData(true)
    /**
     * Set false while a list load runs and true once it ends, whether it succeeds or fails.
     */
    val isScreenVisible = MutableLiveData(false)

    /**
     * Filled from resources in onViewCreated and used as the sort key for Iiideas that have no
     * title.
     */
    var IIIDEA_NO_TITLE_STRING_RES = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ObdanexHomeFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new instance is made each time the view is created, because onDestroyView disposes the
        // previous one and a disposed CompositeDisposable cannot take new subscriptions.
        disposable = CompositeDisposable()

        setHasOptionsMenu(true)
        setTitle(R.string.obdanexSettingsTitle)

        IIIDEA_NO_TITLE_STRING_RES = getString(R.string.obdanexSettingsIiideaNoTitle)

        // Maps the adapter's row callbacks, which pass a position in items, onto this fragment's
        // handlers.
        val listener: IiideaListAdapter.Listener = object : IiideaListAdapter.Listener {
            override fun onActivateSwitchClicked(index: Int, isActivated: Boolean) {
                this@ObdanexHomeFragment.onActivateSwitchClicked(index, isActivated)
            }

            override fun onDeleteButtonClicked(index: Int) {
                this@ObdanexHomeFragment.onDeleteButtonClicked(index)
            }

            override fun onDetailButtonClicked(index: Int) {
                this@ObdanexHomeFragment.startIiideaSettingScreen(index)
            }
        }

        val inflater = LayoutInflater.from(requireContext())
        // binding.parent is passed only so the footer gets layout params; attach is false and the
        // adapter places the footer itself.
        val footerLayoutBinding = ObdanexIiideaListFooterItemBinding.inflate(
            inflater,
            binding.parent as ViewGroup,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            vc = this@ObdanexHomeFragment
        }
        val footerView = footerLayoutBinding.root

        binding.recyclerView.adapter = IiideaListAdapter(
            footerView,
            viewLifecycleOwner,
            items,
            listener
        )

        // Update errors come on their own stream rather than from a button action; only
        // LOGOUT_REQUIRED leads to further work here.
        val handler = ObdanexErrorHandler(requireActivity(), UseCase.UPDATE_IIIDEA) { event ->
            logoutIfNeeded(event)
        }

        // Observed on the main thread because the handler shows UI for the error.
        obdanex.iiideaUpdateErrors()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handler.handleError(it) },
                { Timber.w(it) }
            ).addTo(disposable)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the settings, store or help screen shows fresh
        // data.
        getIiideaList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.obdanex_info_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.infoMenu -> {
                // Replaces this screen in R.id.container and adds it to the back stack, so Back
                // returns here and onResume reloads the list.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.container, ObdanexHelpFragment())
                    .addToBackStack(ObdanexHelpFragment::class.qualifiedName)
                    .commit()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Riiiverアプリを起動する（起動できなければGoogle Playを開く）
    fun onObdanexAppButtonClicked() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.obdanexSettingsLaunchObdanexAppDescription)
            setPositiveButton(R.string.generalYes) { _, _ ->
                try {
                    val intent =
                        requireContext().packageManager.getLaunchIntentForPackage("com.obdanex.app")
                    startActivity(intent)
                } catch (throwable: Throwable) {
                    startActivity(GooglePlayStore.intentFor("com.obdanex.app"))
                }
            }
            setNegativeButton(R.string.generalNo) { _, _ ->
            }
            show()
        }
    }

    // Riiiverストアを表示させる
    fun onObdanexStoreButtonClicked() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, ObdanexStoreFragment())
            .addToBackStack(ObdanexStoreFragment::class.qualifiedName)
            .commit()
    }

    /**
     * Asks for confirmation first. The server-side removal must succeed before the row is removed
     * from items at the position that Iiidea holds at that moment.
     */
    private fun onDeleteButtonClicked(index: Int) {
        val iiidea = items[index]
        AlertDialog.Builder(requireContext()).apply {
            setMessage(getString(R.string.obdanexSettingsDeleteDialogDescription))
            setPositiveButton(R.string.generalYes) { _, _ ->
                obdanex.removeIiidea(iiidea)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { progress.show() }
                    .doAfterTerminate { progress.hide() }
                    .subscribe(
                        {
                            // The list, the adapter notice and isEmpty are updated together so the
                            // view and the empty state stay in step.
                            val position = items.indexOfFirst { it.id == iiidea.id }
                            if (position >= 0) {
                                items.removeAt(position)
                                binding.recyclerView.adapter?.notifyItemRemoved(position)
                            }
                            isEmpty.value = items.isEmpty()
                        },
                        {
                            ObdanexErrorHandler(requireActivity(), UseCase.DELETE_IIIDEA) { event ->
                                logoutIfNeeded(event)
                            }.handleError(
                                it
                            )
                        }
                    )
                    .addTo(disposable)
            }
            setNegativeButton(R.string.generalNo) { _, _ ->
            }
            show()
        }
    }

    private fun onActivateSwitchClicked(index: Int, isActivated: Boolean) {
        val iiidea = items[index]
        // If the switch already matches the stored state, no request is sent.
        if (iiidea.isActivated == isActivated) {
            Timber.d("index:$index activated state is same:$isActivated")
            return
        }

        // Whether the call succeeds or fails, the row is redrawn from iiidea, so the switch shows
        // the model's state rather than only the user's tap.
        obdanex.setIiideaActivated(requireContext(), isActivated, iiidea)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe(
                {
                    Timber.d("index:$index id:${iiidea.id} isActivated:${iiidea.isActivated}")
                    notifyItemChanged(index)
                    if (isActivated) showWenaButtonTriggerDialogIfNeeded(iiidea)
                },
                {
                    // The error use case follows the requested direction: turning a switch on
                    // reports ACTIVATE_IIIDEA, turning it off reports DEACTIVATE_IIIDEA.
                    val useCase =
                        if (isActivated) UseCase.ACTIVATE_IIIDEA else UseCase.DEACTIVATE_IIIDEA
                    ObdanexErrorHandler(requireActivity(), useCase) { event ->
                        when (event) {
                            // For these errors the user is sent to that Iiidea's setting screen to
                            // correct it.
                            ObdanexErrorHandlerEvent.PREFERENCE_ERROR_CONFIRMED,
                            ObdanexErrorHandlerEvent.PERMISSION_ERROR_CONFIRMED -> {
                                startIiideaSettingScreen(index)
                            }
                            ObdanexErrorHandlerEvent.LOGOUT_REQUIRED -> {
                                logout()
                            }
                            else -> {
                            }
                        }
                    }.handleError(it)
                    notifyItemChanged(index)
                }
            ).addTo(disposable)
    }

    private fun showWenaButtonTriggerDialogIfNeeded(iiidea: Iiidea) {
        // Picks a hint from the Iiidea's trigger type. For example, a double-click trigger gives
        // the click message filled with the double-click text. Any trigger not listed gives null
        // and no dialog is shown.
        val descriptionId = when (
            TriggerController.getTriggerType(
                iiidea.triggerExecutorName
            )
        ) {
            ObdanexTriggerDeviceButtonDoubleClick::class.java -> getString(R.string.obdanexSettingsActivateIiideaByClick,
                getString(R.string.obdanexSettingsTriggerDoubleClick)
            )
            ObdanexTriggerDeviceButtonLongPress::class.java -> getString(R.string.obdanexSettingsActivateIiideaByClick,
                getString(R.string.obdanexSettingsTriggerLongClick)
            )
            ObdanexTriggerHomeIcon1::class.java -> getString(R.string.obdanexSettingsActivateIiideaByHomeClick,
                getString(R.string.obdanexSettingsHomeSettingsObdanex1)
            )
            else -> null
        }

        if (descriptionId == null) return
        AlertDialog.Builder(requireContext()).apply {
            setMessage(descriptionId)
            setPositiveButton(R.string.generalOk) { _, _ ->
            }
            show()
        }
    }

    private fun notifyItemChanged(index: Int) {
        // Passing TogglePayload lets the adapter do a partial rebind of the row instead of a full
        // one.
        binding.recyclerView.adapter?.notifyItemChanged(index, IiideaListAdapter.Payload.TogglePayload)
    }

    private fun getIiideaList() {
        // A load that is still running makes this call return, so rapid resumes do not stack
        // requests.
        loading?.let { if (!it.isDisposed) return }

        // Copied into a local so the sorting lambda on the computation thread reads a plain
        // string, not the fragment.
        val s = IIIDEA_NO_TITLE_STRING_RES

        // The fetch is sorted by title on the computation scheduler, and an Iiidea with no title
        // sorts as if its title were the placeholder text. The result then moves back to the main
        // thread to update the view.
        loading = obdanex.getIiideaList()
            .observeOn(Schedulers.computation())
            .map { list -> list.sortedBy { it.title ?: s } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                progress.show()
                isScreenVisible.value = false
            }
            .doAfterTerminate {
                progress.hide()
                isScreenVisible.value = true
            }
            .subscribe(
                { list ->
                    items.clear()
                    items.addAll(list)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    isEmpty.value = items.isEmpty()
                },
                {
                    ObdanexErrorHandler(requireActivity(), UseCase.GET_IIIDEA_LIST) { event ->
                        when (event) {
                            ObdanexErrorHandlerEvent.LOGOUT_REQUIRED -> logout()
                            // When the list cannot be loaded because of a network error, the whole
                            // activity is closed.
                            ObdanexErrorHandlerEvent.NETWORK_ERROR_CONFIRMED -> requireActivity().finish()
                            else -> {
                            }
                        }
                    }.handleError(it)
                }
            ).addTo(disposable)
    }

    /**
     * The index must point into the current items; the new screen receives only that Iiidea's id.
     */
    private fun startIiideaSettingScreen(index: Int) =
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, ObdanexIiideaSettingFragment.create(items[index].id))
            .addToBackStack(ObdanexIiideaSettingFragment::class.qualifiedName)
            .commit()

    /**
     * On success the activity is finished; on failure the error goes to a LOGOUT handler that has
     * no event callback.
     */
    private fun logout() = obdanex
        .logout()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { progress.show() }
        .doAfterTerminate { progress.hide() }
        .subscribe(
            requireActivity()::finish,
            ObdanexErrorHandler(requireActivity(), UseCase.LOGOUT)::handleError
        ).addTo(disposable)

    /**
     * Used as the event callback for handlers whose only follow-up is logging out.
     */
    fun logoutIfNeeded(event: ObdanexErrorHandlerEvent) {
        if (event == ObdanexErrorHandlerEvent.LOGOUT_REQUIRED) {
            logout()
        }
    }
}
