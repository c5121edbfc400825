/*
 * Shows the selected device's firmware version next to the newest version its product model knows,
 * and lets the user start a firmware update. A version read through the device use case feeds
 * LiveData that the data-bound layout observes, and the comparison decides between the update
 * button, a tutorial hand-off dialog and an app-update dialog. An update runs as a registered
 * FirmwareUpdateTask driven by a foreground service, and prepare turns its percent stream into
 * progress LiveData. All subscriptions go into one CompositeDisposable, which must exist before
 * any subscription and is disposed in onDestroy. For the JP region, a WebView also shows update
 * notes fetched from the product site.
 */
package sony.wena.ui.help.version

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.VersionInfoActivityBinding

import kotlinx.parcelize.Parcelize

import sony.wena.environment.EnvironmentImpl
import sony.wena.models.entity.device.DeviceVersion
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.Region
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.v3.ThirdDeviceVersion
import sony.wena.models.entity.task.FirmwareUpdateTask
import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.models.usecase.task.TaskUseCase
import sony.wena.models.wenawebsite.FwUpdateInfoWebsite
import sony.wena.models.wenawebsite.versioninfo.VersionInfoGetTask
import sony.wena.ui.component.Dialogs
import sony.wena.ui.main.MainActivity
import sony.wena.ui.tutorial.initialize.WenaInitializeCheckActivity
import sony.wena.util.extension.all
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.map
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.startServiceAsForeground
import sony.wena.util.extension.visibleOrGone
import sony.wena.util.viewutils.ActionBarTitleSetter
import sony.wena.views.customdialog.CustomAlertDialogBuilder

import timber.log.Timber

class VersionInfoActivity : AppCompatActivity() {

    /**
     * Passed through the intent; tutorial makes back presses ignored and sends finished flows to
     * the initialization check rather than the main screen.
     */
    @Parcelize
    data class Args(val tutorial: Boolean) : Parcelable

    private lateinit var binding: VersionInfoActivityBinding

    private lateinit var disposable: CompositeDisposable

    private val args: Args by lazy { getArgs<Args>() }

    private val deviceManager = DeviceManagementUseCase()

    /**
     * Throws when no device is selected, so every screen action assumes a selection already
     * exists.
     */
    private val deviceUseCase: DeviceUseCase
        get() = deviceManager.selectedDeviceUseCase!!

    internal val device: WenaDevice
        get() = deviceUseCase.wenaDevice

    val productModel: ProductModel
        get() = device.productModel

    val appVersion: String = "3.20"

    private val currentDeviceVersion = MutableLiveData<DeviceVersion>()

    val latestDeviceVersion: DeviceVersion
        get() = device.productModel.latestDeviceVersion


    /**
     * True when the version read from the device is older than the newest known version; drives
     * the update button.
     */
    private val needUpdate: LiveData<Boolean> = currentDeviceVersion.mapNotNull {
        it.isNotLatest(latestDeviceVersion)
    }

    private val deviceVersionName: MutableLiveData<String> = MutableLiveData("")

    /**
     * Lazy so getString runs only once the activity has its resources, not while fields are being
     * initialized.
     */
    val deviceVersion: LiveData<String> by lazy {
        deviceVersionName.map {
            getString(
                R.string.versionInfoFirmwareVersion,
                device.productModel.productName,
                it ?: ""
            )
        }
    }

    val versionInfoLoaded = MutableLiveData<Boolean>()


    val updateProgressMessage = MutableLiveData("")

    /**
     * A non-blank message is the sole signal that an update is in progress; prepare sets it on
     * start and clears it to null at the end.
     */
    private val updating = updateProgressMessage.map { !it.isNullOrBlank() }

    val updateProgress = MutableLiveData<Int>()


    val updateProgressVisibility: LiveData<Int> = updating.map { it.visibleOrGone }

    /**
     * The button appears only when the three sources, not updating, needing an update and the
     * notes loaded, are combined through all and then turned into a visibility.
     */
    val updateButtonVisibility: LiveData<Int> = listOf(
            updating.mapNotNull { !it },
            needUpdate,
            versionInfoLoaded
        ).all().map { it.visibleOrGone }

    companion object {

        private const val MIN_BATTERY_FOR_UPDATE = 20

        @JvmStatic
        @JvmOverloads
        fun intent(tutorial: Boolean = false): Intent {
            // Stores Args in the intent so getArgs can read them back in the new activity.
            return getIntent(VersionInfoActivity::class).setArgs(Args(tutorial))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity itself is the binding's vc, so layout expressions read the LiveData fields
        // above; the lifecycle owner lets their changes reach the views.
        binding = VersionInfoActivityBinding.inflate(LayoutInflater.from(this)).apply {
            lifecycleOwner = this@VersionInfoActivity
            vc = this@VersionInfoActivity
        }

        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
        }

        this.run {
            ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById(R.id.toolbar))
            setTitle(R.string.versionInfoTitle)
        }

        disposable = CompositeDisposable()

        setFirmwareUpdateInfoWebView()
        loadDeviceVersion()
        // A task registered by an earlier firmwareUpdate is still current when the screen is
        // reopened, so its progress is reattached here.
        val task = TaskUseCase().currentTask
        if (task is FirmwareUpdateTask) {
            prepare(task)
                .subscribeBy(
                    onError = Timber::w,
                    onComplete = ::onFirmwareUpdateCompleted
                )
                .addTo(disposable)
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sent straight to the dispatcher, so the registered callback finishes the screen even in
        // tutorial mode.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onBackPressed() {
        // In tutorial mode back presses are swallowed, so the user must leave through a dialog.
        if (!args.tutorial) super.onBackPressedDispatcher.onBackPressed()
    }

    fun onUpdateButtonClick() = firmwareUpdate()

    private fun loadDeviceVersion() {

        deviceUseCase.deviceVersion
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { deviceVersion ->
                    currentDeviceVersion.value = deviceVersion
                    deviceVersionName.value = deviceVersion.name

                    // Negative means the device is older, and the update button handles it; zero
                    // means latest; positive means the device is newer than this app knows, so the
                    // app itself needs updating.
                    when (deviceVersion.compareTo(latestDeviceVersion)) {
                        in Int.MIN_VALUE..-1 -> {
                            // Do nothing
                        }
                        0 -> {
                            // In the tutorial, a device already on the latest firmware skips
                            // updating and continues to the initialization check.
                            if (args.tutorial) {
                                CustomAlertDialogBuilder(this)
                                    .setMessage(R.string.tutorialDeviceVersionIsLatest)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.generalOk) { _, _ ->
                                        startActivity(getIntent(WenaInitializeCheckActivity::class))
                                        finish()
                                    }
                                    .show()
                            }
                        }
                        else -> { // 1..Int.MAX_VALUE
                            Dialogs.showAppUpdateDialogBuilder(this) {
                                startActivity(GooglePlayStore.intentForWena3)
                                finish()
                            }
                        }
                    }
                },
                { error ->
                    Timber.w(error)
                    // Clearing the version keeps needUpdate from reporting a stale value after a
                    // failed read.
                    currentDeviceVersion.value = null
                    deviceVersionName.value = getString(R.string.versionInfoFailedToReadWenaVersion)
                    if (args.tutorial) {
                        CustomAlertDialogBuilder(this)
                            .setTitle(R.string.errorOccurred)
                            .setMessage(R.string.versionInfoFailedToReadWenaVersion)
                            .setPositiveButton(R.string.generalOk) { _, _ -> loadDeviceVersion() }
                            .setCancelable(false)
                            .show()
                    }
                }
            )
            .addTo(disposable)
    }

    private fun setFirmwareUpdateInfoWebView() {
        // Only JP-region models show the update notes; elsewhere the WebView keeps no client or
        // content.
        if (deviceUseCase.productModel.targetRegion != Region.JP) {
            versionInfoLoaded.value = true
            return
        }

        loadVersionInfoToWebView()
        val webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                TextUtils.isEmpty(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // WebView内でのページ遷移処理
                return if (TextUtils.isEmpty(url)) {
                    false
                } else {
                    Timber.d("shouldOverrideUrlLoading = $url")

                    // Links on the product site are stopped here and handed to an external viewer;
                    // returning false lets any other URL load inside the WebView.
                    if (url.startsWith(EnvironmentImpl.productSupportSiteUrl)) {
                        binding.firmwareVersionInfoWebView.stopLoading()
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        true
                    } else {
                        false
                    }
                }
            }
        }

        binding.firmwareVersionInfoWebView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            settings.javaScriptEnabled = true
            this.webViewClient = webViewClient
        }

    }

    /**
     * The fetched document is turned into HTML and loaded with the site's base URL, so relative
     * links and resources resolve against the product site.
     */
    private fun loadVersionInfoToWebView() {

        VersionInfoGetTask { document ->
            val html =
                FwUpdateInfoWebsite.createFirmwareUpdateInfoHtml(document, this)
            // Marks the notes as loaded, one of the three conditions for showing the update
            // button.
            versionInfoLoaded.value = true
            binding.firmwareVersionInfoWebView.loadDataWithBaseURL(
                EnvironmentImpl.productSupportSiteUrl + "/supports/",
                html,
                "text/html",
                "UTF8",
                null
            )
        }.execute(EnvironmentImpl.productSupportSiteUrl + "/supports/fw_updates.html")
    }

    private fun firmwareUpdate() {
        // Steps run in a fixed order: disable the button, save the pre-update version, check the
        // battery, then register the task and start the service. A failure at any step skips the
        // rest and ends in Timber.w.
        val deviceUseCase = deviceManager.selectedDeviceUseCase!!
        deviceUseCase
            .run {
                Completable.complete()
                    .doOnSubscribe { binding.updateFirmwareButton.isEnabled = false }
                    .andThen(
                        saveBeforeUpdateDeviceVersion(currentDeviceVersion.value as ThirdDeviceVersion)
                            .doOnComplete {
                                Timber.d(
                                    "doOnComplete　saveBeforeUpdateDeviceVersion : " +
                                            deviceUseCase.beforeUpdateDeviceVersion.value.toString()
                                )
                            }
                    )
                    .andThen(
                        loadBattery()
                            .doOnSuccess {
                                Timber.d("Battery level $it%")
                                // Aborts below 20 percent: at 15 the dialog shows and the throw
                                // ends the chain, while at exactly 20 the update goes ahead.
                                if (it < MIN_BATTERY_FOR_UPDATE) {
                                    CustomAlertDialogBuilder(this@VersionInfoActivity)
                                        .setTitle(getString(R.string.versionInfoBatteryAlmostEmpty))
                                        .setMessage(getString(R.string.versionInfoBatteryNotEnoughToUpdate))
                                        .setCancelable(true)
                                        .show()
                                    throw IllegalStateException("Low battery $it%")
                                }
                            }
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable {
                        // Registering the task lets onCreate find it through currentTask, and the
                        // foreground service keeps the update running outside this screen.
                        val task = FirmwareUpdateTask(updateFirmware()).also {
                            TaskUseCase().registerTask(it)
                            startServiceAsForeground(FirmwareUpdateIntentService.intent(it))
                        }
                        prepare(task)
                    }
                    .doAfterTerminate { binding.updateFirmwareButton.isEnabled = true }
            }.subscribeBy(
                onError = Timber::w,
                onComplete = ::onFirmwareUpdateCompleted
            )
            .addTo(disposable)
    }

    /**
     * Wraps a task's percent stream as a Completable: subscribing shows the start message, each
     * percent updates the progress bar, and termination clears the message so the progress views
     * hide again.
     */
    @VisibleForTesting
    internal fun prepare(task: FirmwareUpdateTask): Completable =
        task.doOnSubscribe {
            updateProgressMessage.value =
                getString(R.string.versionInfoFwUpdateStartMessage)
        }
            .doOnNext { percent ->

                Timber.d("percent $percent")

                // While isRestricted is true, percent values are only logged and not shown.
                if (isRestricted) {
                    return@doOnNext
                }
                updateProgress.value = percent
                updateProgressMessage.value =
                    getString(R.string.versionInfoFwUpdatingMessage)
            }
            .doOnError { this.onFirmwareUpdateError(it) }
            .doAfterTerminate {
                updateProgressMessage.value = null
            }
            .ignoreElements()


    @VisibleForTesting
    internal fun onFirmwareUpdateError(e: Throwable) {
        CustomAlertDialogBuilder(this)
            .setTitle(getString(R.string.versionInfoFwUpdateAbortTitle))
            .setMessage(getString(R.string.versionInfoFwUpdateAbortMessage))
            .setPositiveButton(getString(R.string.ok_button)) { _, _ -> }
            .show()
    }

    @VisibleForTesting
    internal fun onFirmwareUpdateCompleted() {
        CustomAlertDialogBuilder(this)
            .setTitle(getString(R.string.versionInfoFwUpdateCompletedTitle))
            .setMessage(getString(R.string.versionInfoFwUpdateCompletedMessage))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.generalOk)) { _, _ ->
                deviceUseCase
                    .apply {
                        beforeUpdateDeviceVersion.value
                            ?.run {
                                // Versions before 1.91 need a re-pairing confirmation: 1.90 sets
                                // the flag, 1.91 does not, and 0.95 does not because its minor is
                                // above 90. Nothing is set when no pre-update version was saved.
                                if (major <= 1 && minor < 91) {
                                    Timber.d("Need Confirm Re-Pairing request")
                                    saveConfirmRePairingRequestFlag(true)
                                }
                            }
                    }

                // Both branches finish this screen, so back navigation never returns to a
                // completed update.
                if (args.tutorial) {
                    startActivity(getIntent(WenaInitializeCheckActivity::class))
                    finish()
                } else {
                    startActivity(getIntent(MainActivity::class))
                    finish()
                }
            }
            .show()
    }
}
