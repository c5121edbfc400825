/*
 * Edits one notification filter for an app, or creates a new one. It reads Args from the launching
 * intent and fills each spinner's adapter and LiveData position from the filter, using a default
 * Filter when none was passed; the data-bound layout then edits those positions. The LED and
 * vibration controls show or hide with the enabled choice, and the count spinner also depends on
 * the vibration type. OK rebuilds the filter from the positions and sends it through the selected
 * device's use case, and Delete removes it by id; both finish the activity once the request
 * terminates. Subscriptions go into a CompositeDisposable that is created in onCreate and disposed
 * in onDestroy.
 */
package sony.wena.ui.settings.notification

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.CustomAlertDialogBinding
import jp.co.draratro.wena.databinding.NotificationFilterEditActivityBinding

import kotlinx.parcelize.Parcelize

import sony.wena.models.entity.device.notification.LedColor
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.entity.device.notification.NotificationSettingsItem.Application.Filter
import sony.wena.models.entity.device.notification.Vibration
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.models.usecase.settings.NotificationSettingsUseCase
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.map
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.switchMapNotNull
import sony.wena.util.extension.visibleOrGone
import sony.wena.util.viewutils.ActionBarTitleSetter

import timber.log.Timber

class NotificationFilterEditActivity : AppCompatActivity() {

    @Parcelize
    data class Args(
            val appSettings: NotificationSettingsItem.Application,
            val filter: NotificationSettingsItem.Application.Filter?
    ) : Parcelable {
        /**
         * True only when no filter was passed, which is how intentForNewFilter launches this
         * screen.
         */
        fun isInit(): Boolean = filter == null
    }

    private val args by lazy { getArgs<Args>() }

    val isInit: Boolean get() = args.isInit()

    /**
     * When creating, a default-constructed Filter supplies the starting spinner values and the id
     * that copy() keeps in onOkClick.
     */
    private val filter: Filter by lazy { args.filter ?: Filter() }

    private lateinit var binding: NotificationFilterEditActivityBinding

    /**
     * Read again on every access and throws if no device is selected, so OK and Delete need a
     * selected device.
     */
    private val useCase: DeviceUseCase get() = deviceManager.selectedDeviceUseCase!!
    /**
     * lateinit because it is assigned in onCreate, before any click handler can add a
     * subscription.
     */
    private lateinit var disposable: CompositeDisposable
    private val deviceManager = DeviceManagementUseCase()

    /**
     * Each spinner position is an index into one of these lists, so a list's order decides which
     * value a position maps back to.
     */
    private val matchTargetList = Filter.Target.values().asList()
    private val matchPatternList = Filter.Pattern.values().asList()
    /**
     * Position 0 means enabled and position 1 means disabled, matching the labels built in
     * onCreate.
     */
    private val enabledList = listOf(true, false)
    private val ledColorList = LedColor.values().asList()
    internal val vibTypeList = Vibration.appVibrations
    private val vibCountList = Vibration.countRange.toList()

    val matchTargetSpinnerPosition = MutableLiveData<Int>()
    val matchString = MutableLiveData<String>()
    val matchPatternSpinnerPosition = MutableLiveData<Int>()
    val enabledSpinnerPosition = MutableLiveData<Int>()
    /**
     * Turns the enabled position into a Boolean, for example position 1 gives false; a null
     * position stays null.
     */
    private val enabled = enabledSpinnerPosition.map { it?.let { pos -> enabledList[pos] } }
    val ledColorSpinnerPosition = MutableLiveData<Int>()
    val vibTypeSpinnerPosition = MutableLiveData<Int>()
    val vibCountSpinnerPosition = MutableLiveData<Int>()
    /**
     * The vibration type section reuses this LiveData, so LED and vibration controls always show
     * or hide together.
     */
    val ledColorVisibility = enabled.map { it.visibleOrGone }
    val vibTypeVisibility = ledColorVisibility
    // The count spinner is only shown while the vibration settings are visible and the selected type has a count
    val vibCountVisibility = vibTypeVisibility.switchMapNotNull { invisibility ->
        if (invisibility == View.VISIBLE) {
            // While the vibration section is visible, the count follows the selected type, for
            // example a type whose hasCount is false gives GONE.
            vibTypeSpinnerPosition.mapNotNull { pos ->
                vibTypeList[pos].hasCount.visibleOrGone
            }
        } else {
            // When the vibration section is hidden, the same hidden value is passed through so the
            // count spinner hides with it.
            MutableLiveData(invisibility)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // vc exposes this activity to the layout so it can bind the LiveData positions and call
        // the click methods.
        binding = NotificationFilterEditActivityBinding.inflate(LayoutInflater.from(this)).apply {
            // A lifecycle owner is needed for the binding to observe the LiveData and update the
            // views.
            lifecycleOwner = this@NotificationFilterEditActivity
            vc = this@NotificationFilterEditActivity
        }
        setContentView(binding.root)

        val appSettings = args.appSettings

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // The title is formatted with the app's display name, which the use case may return as
            // null.
            it.title = getString(R.string.notificationSettingsFilterEditTitle,
                    NotificationSettingsUseCase().getDisplayNameOrNull(appSettings))
        }

        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById(R.id.toolbar))

        disposable = CompositeDisposable()

        // Each spinner gets its adapter before its position is set, so the position indexes the
        // labels built from the same list.
        binding.matchTargetSpinner.adapter = createAdapter(matchTargetList.map { it.getLabel(this) })
        matchTargetSpinnerPosition.value = matchTargetList.indexOf(filter.matchTarget)
        matchString.value = filter.matchString

        binding.matchPatternSpinner.setDefaultAdapterFromList(matchPatternList.map { it.getLabel(this) })
        matchPatternSpinnerPosition.value = matchPatternList.indexOf(filter.matchPattern)

        binding.enableSpinner.setDefaultAdapterFromList(enabledList.map {
            getString(if (it) R.string.notificationSettingsFilterEditNotificationEnable else R.string.notificationSettingsFilterEditNotificationDisable)
        })
        // indexOf on the two-item list gives 0 for an enabled filter and 1 for a disabled one.
        enabledSpinnerPosition.value = enabledList.indexOf(filter.enable)

        binding.ledColorSpinner.adapter = LedColorSpinnerAdapter(this, ledColorList)
        ledColorSpinnerPosition.value = ledColorList.indexOf(filter.ledColor)

        binding.vibTypeSpinner.setDefaultAdapterFromList(vibTypeList.map { it.getLabel(this) })
        vibTypeSpinnerPosition.value = vibTypeList.indexOf(filter.vibration.type)

        binding.notificationCountSpinner.setDefaultAdapterFromList(vibCountList.map {
            // The count is passed both as the plural quantity and as the format argument, so each
            // label shows its own number.
            resources.getQuantityString(R.plurals.vibrationCount, it, it)
        })
        vibCountSpinnerPosition.value = vibCountList.indexOf(filter.vibration.count)

        // Back only finishes the activity; any edits not saved with OK are discarded.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through the back dispatcher so it behaves the same as Back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    fun onOkClick() {
        // The non-null assertions rely on onCreate having set every position before the user can
        // press OK.
        val ledColor = ledColorList[ledColorSpinnerPosition.value!!]
        val vibType = vibTypeList[vibTypeSpinnerPosition.value!!]
        val vibCount = vibCountList[vibCountSpinnerPosition.value!!]
        val matchTarget = matchTargetList[matchTargetSpinnerPosition.value!!]

        val matchStringText = matchString.value
        // A null or blank match string shows a toast and returns early, so nothing is saved and
        // the screen stays open.
        if (matchStringText.isNullOrBlank()) {
            invalid(getString(R.string.notificationSettingsFilterEditErrorTitleIsEmpty))
            return
        }

        val matchPattern = matchPatternList[matchPatternSpinnerPosition.value!!]
        val enable = enabled.value!!

        // copy keeps the filter's id and any fields this screen does not edit.
        val newFilter = filter.copy(ledColor = ledColor,
                vibration = Vibration(vibType, vibCount),
                matchTarget = matchTarget,
                matchString = matchStringText,
                matchPattern = matchPattern,
                enable = enable)

        // doAfterTerminate closes the screen after both success and error; on error a toast is
        // also shown.
        useCase.putNotificationFilter(args.appSettings.applicationId, newFilter)
                .doAfterTerminate { finish() }
                .subscribe({ Timber.d("Success") }, {
                    Timber.w(it)
                    Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
                }).addTo(disposable)
    }

    fun onDeleteClick() {
        // The filter is removed by id; when creating a new filter, the id comes from the default
        // Filter.
        useCase.removeNotificationFilter(args.appSettings.applicationId, filter.id)
                .doAfterTerminate { finish() }
                .subscribe({ Timber.d("Success") }, {
                    Timber.w(it)
                    Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
                }).addTo(disposable)
    }

    fun onWhatNotificationTitleIsClick() {
        // The dialog is shown first so that the custom content set afterwards replaces the default
        // AlertDialog layout instead of being overwritten when that layout is created.
        with(AlertDialog.Builder(this).create()) {
            show()
            val customAlertDialogBinding = CustomAlertDialogBinding.inflate(LayoutInflater.from(context))
            setContentView(customAlertDialogBinding.root)
            customAlertDialogBinding.apply {
                title.setText(R.string.notificationSettingsFilterEditAboutTitleAndBodyTitle)
                explanationText.setText(R.string.notificationSettingsFilterEditAboutTitleAndBodyDescription)
                explanationImage.setImageResource(when {
                    // API level 23 and below get one explanation image, and newer versions get the
                    // other.
                    Build.VERSION.SDK_INT <= Build.VERSION_CODES.M -> R.mipmap.notification_title_explanation_lolipop_mashmallow
                    else -> R.mipmap.notification_title_explanation_nougat
                })
            }
        }
    }

    private fun <T> createAdapter(items: List<T>): ArrayAdapter<T> {
        // The same layout is used for the closed spinner and for its drop-down rows.
        return ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items)
                .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
    }

    private fun invalid(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Passes a null filter, so isInit is true and a default Filter is used.
         */
        fun intentForNewFilter(appSettings: NotificationSettingsItem.Application): Intent =
                getIntent(NotificationFilterEditActivity::class)
                        .setArgs(Args(appSettings, null))

        /**
         * Passes the existing filter, so its values fill the spinners and its id is kept on save.
         */
        fun intent(appSettings: NotificationSettingsItem.Application, item: Filter): Intent =
                getIntent(NotificationFilterEditActivity::class)
                        .setArgs(Args(appSettings, item))

    }
}
