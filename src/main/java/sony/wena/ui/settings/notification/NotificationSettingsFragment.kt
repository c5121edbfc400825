/*
 * Shows and edits the selected device's notification settings as a list with a header, a footer
 * and a master enable switch. Settings come from a reloadable LiveData, are turned into a sorted
 * item list that the adapter reads by reference, and are redrawn on each emission.
 * notificationEnabled is derived from the same settings but cast to MutableLiveData so it can be
 * set, and a change is pushed to the device, with a reload on failure. Adding an app or contact
 * goes through picker activities started for a result. Every Rx subscription shares one
 * CompositeDisposable, created in onCreate and disposed in onDestroy.
 */
package sony.wena.ui.settings.notification

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.NotificationSettingsFragmentBinding
import jp.co.draratro.wena.databinding.NotificationSettingsListFooterBinding
import jp.co.draratro.wena.databinding.NotificationSettingsListHeaderBinding

import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.settings.NotificationSettingsUseCase
import sony.wena.ui.settings.notification.NotificationSettingsAdapter.NotificationItem
import sony.wena.util.PermissionRequestClient
import sony.wena.util.extension.getResult
import sony.wena.util.extension.visibleOrGone
import sony.wena.util.extension.map
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.progress
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toReloadable
import sony.wena.views.customdialog.CustomAlertDialogBuilder

import timber.log.Timber

class NotificationSettingsFragment : Fragment() {
    private val deviceManager = DeviceManagementUseCase()
    /**
     * The !! throws if no device is selected, so building this fragment requires a selected
     * device.
     */
    private val useCase = deviceManager.selectedDeviceUseCase!!
    private val notificationSettingsUseCase = NotificationSettingsUseCase()

    val settings = useCase.notificationSettingsLiveData.mapNotNull { it }.toReloadable()
    /**
     * The value is true only when settings exist and their enable flag is true, so null settings
     * give false; the cast requires map to return a MutableLiveData.
     */
    val notificationEnabled = settings.map { it?.enable == true } as MutableLiveData<Boolean>
    /**
     * The adapter holds this same list, so the settings observer mutates it in place and then
     * notifies the adapter instead of replacing it.
     */
    private val notificationItems = mutableListOf<NotificationItem>()
    private val notificationAdapter by lazy {
        // Lazy because requireContext only succeeds once the fragment is attached.
        NotificationSettingsAdapter(requireContext(), notificationItems)
    }
    private lateinit var binding: NotificationSettingsFragmentBinding
    private lateinit var footerBinding: NotificationSettingsListFooterBinding
    private lateinit var disposable: CompositeDisposable

    val nextButtonVisibility: Int
        get() = (activity as NotificationSettingsActivity).isTutorial.visibleOrGone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than with the view, so subscriptions survive view recreation until
        // onDestroy.
        disposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationSettingsFragmentBinding.inflate(inflater, container, false).apply {
            setLifecycleOwner(viewLifecycleOwner)
            vc = this@NotificationSettingsFragment
        }

        // The header takes ListView position 0, which is why the click listener subtracts one from
        // the position.
        NotificationSettingsListHeaderBinding.inflate(inflater, binding.listView, false)
            .apply {
                setLifecycleOwner(viewLifecycleOwner)
                vc = this@NotificationSettingsFragment
            }
            .also { binding.listView.addHeaderView(it.root) }

        footerBinding = NotificationSettingsListFooterBinding.inflate(inflater, binding.listView, false)
            .apply {
                setLifecycleOwner(viewLifecycleOwner)
                vc = this@NotificationSettingsFragment
            }
            .also { binding.listView.addFooterView(it.root) }

        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emission, including the first one derived from loaded settings, reaches
        // onEnableChanged, which skips the device call when the stored flag already matches, so
        // echoes from settings never cause writes.
        notificationEnabled.observe(viewLifecycleOwner) { enable ->
            notificationAdapter.enable = enable
            onEnableChanged(enable)
        }

        settings.observe(viewLifecycleOwner) { settings ->
            notificationItems.clear()
            // The call entry must resolve to a display name or the !! throws; other items without
            // a name are dropped, e.g. three apps with one unnamed give a list of the call entry
            // and two apps.
            notificationItems += settings.call.resolveDisplayName()!!
            notificationItems += settings.items.mapNotNull { it.resolveDisplayName() }
            // Ordering comes from NotificationItem's own comparison.
            notificationItems.sort()
            notificationAdapter.notifyDataSetChanged()
        }

        with(binding.listView) {
            adapter = notificationAdapter
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                if (position - 1 !in notificationItems.indices) return@OnItemClickListener
                onNotificationItemClick(notificationAdapter.getItem(position - 1))
            }
        }
    }

    private fun NotificationSettingsItem.resolveDisplayName(): NotificationItem? {
        // Returns null when the use case has no display name, letting callers filter the item out.
        return notificationSettingsUseCase.getDisplayNameOrNull(this)
            ?.let { NotificationItem(this, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    @Suppress("unused")
    private fun enableAllApps(@Suppress("UNUSED_PARAMETER") view: View): Boolean {
        // Replaces the stored app list in local preferences with one Application entry per
        // installed package.
        val appItems = notificationSettingsUseCase.getInstalledApps()
            .map { NotificationSettingsItem.Application(it.packageName) }
        Repository.instance.preference.updateNotificationSettings { original ->
            original.copy(items = original.items.filterNot { it is NotificationSettingsItem.Application } + appItems)
        }
        notificationAdapter.notifyDataSetChanged()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RequestCode.PICK_APP -> {
                // Ignore if canceled
                if (resultCode != Activity.RESULT_OK) return
                data ?: return
                // The picked package name is read from the intent extras and stored as an
                // Application item.
                val result: NotificationSettingsAppPickerActivity.Result = data.getResult()
                useCase.putNotificationSettings(
                    NotificationSettingsItem.Application(result.packageName)
                )
                    .subscribe({}) { Timber.w(it) }
                    .addTo(disposable)
            }

            RequestCode.PICK_CONTACT -> {
                // Ignore if canceled
                if (resultCode != Activity.RESULT_OK) return
                data ?: return
                val result: NotificationSettingsContactPickerActivity.Result = data.getResult()
                useCase.putNotificationSettings(NotificationSettingsItem.Contact(result.contactId))
                    .subscribe({}) { Timber.w(it) }
                    .addTo(disposable)
            }

            else -> Timber.e("Unknown request code $requestCode")
        }
    }

    /**
     * These codes tell onActivityResult which picker returned.
     */
    private object RequestCode {
        const val PICK_APP = 0
        const val PICK_CONTACT = 1
    }

    private fun onEnableChanged(enabled: Boolean) {
        // Nothing is sent before settings have loaded, or when the stored flag already equals the
        // requested one.
        val value = settings.value ?: return
        if (value.enable == enabled) return
        useCase
            .setNotificationEnabled(enabled)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate {
                // Runs after success or error, so the progress indicator never stays up.
                progress.hide()
                /**
                 * The adapter's data hasn't changed,
                 * so just invalidate it to re-create the list view items.
                 */
                notificationAdapter.notifyDataSetChanged()
            }
            .subscribe({}) {
                // Reloading re-emits the device's stored settings, so notificationEnabled falls
                // back to the real state before the error toast is shown.
                settings.reload()
                Timber.w(it)
                Toast.makeText(activity, R.string.error_message, Toast.LENGTH_SHORT).show()
            }
            .addTo(disposable)
    }

    private fun onNotificationItemClick(item: NotificationItem) {
        // Taps are ignored while notifications are disabled.
        if (!notificationEnabled.value!!) return
        startActivity(NotificationSettingsEditActivity.intent(item.settings))
    }

    fun onAddNotificationClick() {
        if (!notificationEnabled.value!!) return
        // The positions in this array are the which values handled in onAlertDialogItemClick: 0
        // app, 1 call, 2 cancel.
        val items = arrayOf(
            getString(R.string.notificationSettingsAddAppNotifications),
            getString(R.string.notificationSettingsAddCallNotifications),
            getString(R.string.cancel)
        )
        CustomAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.notificationSettingsAddNotificationSettings))
            .setItems(items, ::onAlertDialogItemClick)
            .create()
            .show()
    }

    fun onNextClick() {
        val activity = activity as NotificationSettingsActivity
        activity.goNextOfTutorial()
    }

    /**
     * which is the tapped index; anything other than 0 or 1, including cancel, only dismisses the
     * dialog.
     */
    private fun onAlertDialogItemClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                val intent = Intent(context, NotificationSettingsAppPickerActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivityForResult(intent, RequestCode.PICK_APP)
            }
            1 -> {
                val currentActivity = activity

                // Contact permission is only checked, not requested; without it the user gets a
                // toast and the dialog closes.
                if (currentActivity == null || !PermissionRequestClient.checkContactPermission(currentActivity)) {
                    Toast.makeText(context, R.string.notificationSettingsContactAccessNotPermitted, Toast.LENGTH_LONG).show()
                    dialog.dismiss()
                } else {
                    val intent = Intent(context, NotificationSettingsContactPickerActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivityForResult(intent, RequestCode.PICK_CONTACT)
                }
            }
            else -> dialog.dismiss()
        }
    }
}
