/*
 * Hosts the main screen with a navigation drawer. It sends first-run users to pairing, starts the
 * Bluetooth foreground service, and on every resume re-checks sign-in, permissions, battery
 * optimisation, Bluetooth state, notification access and app version. setupDrawer rebuilds the
 * drawer menu from the shortcut LiveData, both when it emits and whenever the drawer closes, and
 * the five shortcut slots map by position onto the stored shortcut list. setToolbar must be called
 * before the drawer is synced or rebuilt, because the toggle and arrow drawable only exist after
 * that call. Public methods handle device errors and re-pairing by showing dialogs and sending the
 * user to pairing or system settings, and all Rx work goes into one CompositeDisposable that is
 * disposed in onDestroy.
 */
package sony.wena.ui.main

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.MainActivityBinding
import jp.co.draratro.wena.databinding.NavHeaderMainBinding

import sony.wena.controller.activities.setting.PairedDeviceSettingActivity
import sony.wena.controller.services.BluetoothTaskHandleService
import sony.wena.models.entity.settings.ShortcutSettings
import sony.wena.models.repository.Repository
import sony.wena.models.repository.bluetooth.BluetoothException
import sony.wena.models.usecase.account.AccountUseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.models.usecase.exception.WenaDeviceException
import sony.wena.models.usecase.googleplaystore.InAppUpdatesUseCase
import sony.wena.models.usecase.settings.SettingsUseCase
import sony.wena.models.usecase.tutorial.TutorialUseCase
import sony.wena.models.util.TimestampUtil
import sony.wena.models.viewrepository.SettingList
import sony.wena.ui.component.Dialogs
import sony.wena.ui.help.version.VersionInfoActivity
import sony.wena.ui.settings.SettingsActivity
import sony.wena.ui.settings.payment.PaymentSettingsActivity
import sony.wena.ui.tutorial.pairing.PairingActivity
import sony.wena.util.BtStatusChecker
import sony.wena.util.NotificationPermissionChecker
import sony.wena.util.PermissionRequestClient
import sony.wena.util.extension.progress
import sony.wena.util.extension.getThemeColorInt
import sony.wena.viewmodels.NavigationHeaderViewModel
import sony.wena.views.customdialog.CustomAlertDialogBuilder

import timber.log.Timber

class MainActivity : AppCompatActivity() {

    /**
     * Looks up the selected device on each call and returns null when none is selected, which
     * makes the shortcut, drawer and re-pairing paths return early.
     */
    private fun getDeviceUseCase(): DeviceUseCase? = deviceManager.selectedDeviceUseCase
    /**
     * Builds a new SettingsUseCase on every call, so no instance is held between uses.
     */
    private fun getSettingsUseCase(): SettingsUseCase = SettingsUseCase()

    companion object {
        private const val RC_MDCIM_LOGIN = 1
        // Drawer slot ids in display order. A slot's index here is its index into
        // ShortcutSettings.menu, which is why there are five slots and why setupDrawer hides the
        // add entry once five shortcuts exist.
        private val SHORTCUT_ITEM_IDS = listOf(
            R.id.navShortcut0,
            R.id.navShortcut1,
            R.id.navShortcut2,
            R.id.navShortcut3,
            R.id.navShortcut4
        )
    }

    private var mBinding: MainActivityBinding? = null
    private var mDashboardDrawerToggle: ActionBarDrawerToggle? = null
    private var mDrawerArrowDrawable: DrawerArrowDrawable? = null
    private var mNavigationHeaderViewModel: NavigationHeaderViewModel? = null
    /**
     * True between onResume and onPause.
     */
    private var mIsResumed: Boolean = false
    private val disposable = CompositeDisposable()
    /**
     * Each of these dialogs is built once and kept, so a later resume re-shows the same instance
     * instead of stacking new ones.
     */
    private var dozeModeDialog: Dialog? = null
    private var forcedResignInDialog: Dialog? = null
    private var notificationAccessDialog: Dialog? = null
    private val tutorialUseCase = TutorialUseCase()
    private val deviceManager = DeviceManagementUseCase()
    /**
     * The drawer-close listener reads this with a non-null assertion, so a value must be present
     * by the time the drawer can be closed.
     */
    private val shortcutSettings: LiveData<ShortcutSettings> =
        getSettingsUseCase().shortcutMenuLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // While the tutorial is pending, the activity hands off to pairing and finishes before
        // inflating anything, so mBinding stays null. onDestroy allows for that with safe calls.
        if (tutorialUseCase.needTutorial) {
            startActivity(Intent(this, PairingActivity::class.java))
            finish()
            return
        }
        // Setting FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clearing FLAG_TRANSLUCENT_STATUS is what
        // lets the statusBarColor assignment below take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = getThemeColorInt(R.attr.AppThemeActivityLogBackgroundColor)

        mBinding = MainActivityBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)
        // mDrawerListener is a property initialised at construction, so it is already non-null
        // here.
        mBinding!!.drawerLayout.addDrawerListener(mDrawerListener!!)

        // The NavigationView inflates the header itself, so it gets its own binding. Its view
        // model is cleared again in onDestroy.
        val navHeader = mBinding!!.navView.getHeaderView(0)
        val navHeaderBinding = DataBindingUtil.bind<NavHeaderMainBinding>(navHeader)
        mNavigationHeaderViewModel = NavigationHeaderViewModel(applicationContext)
        navHeaderBinding!!.viewModel = mNavigationHeaderViewModel
        navHeaderBinding.deviceSettings.setOnClickListener {
            val intent = Intent(this, PairedDeviceSettingActivity::class.java).apply {
                // SINGLE_TOP reuses the paired-device screen if it is already on top instead of
                // stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
        }

        mBinding!!.navView.setNavigationItemSelectedListener { onNavigationItemSelected(it) }
        // Each emission rebuilds the drawer. The toggle from setToolbar must exist by the time
        // LiveData delivers, which happens once the activity is started.
        shortcutSettings.observe(this) {
            setupDrawer(it)
        }

        startBTService()

        // The nav view is set to fit system windows only below API 35. On 35 and later the flag
        // keeps its default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            mBinding!!.navView.fitsSystemWindows = true
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Requires setToolbar to have run. Syncing aligns the toggle icon with the drawer's open
        // or closed state after a restore.
        mDashboardDrawerToggle!!.syncState()
    }

    override fun onResume() {
        super.onResume()

        mIsResumed = true
        // The re-login prompt is skipped while TimestampUtil reports the login termination phase.
        if (!TimestampUtil.isInLoginTerminationPhase()) {
            showForcedReLoginDialogIfNeeded()
        }

        PermissionRequestClient.checkPermissionSetting(this)

        showDozeModeDialogIfNeeded()
        BtStatusChecker.checkBtState(this)
        showNotificationAccessDialogIfNeeded()
        InAppUpdatesUseCase().checkAppVersion(this)

        // When the product-model-changed value emits while the activity is live, an open drawer is
        // closed. Closing fires onDrawerClosed, which rebuilds the shortcut slots for the new
        // model.
        Repository.instance.preference.isProductModelChanged.removeObservers(this)
        Repository.instance.preference.isProductModelChanged.observe(this, {
            if (!this.isFinishing && !this.isRestricted) {
                if (mBinding!!.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mBinding!!.drawerLayout.closeDrawers()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        mIsResumed = false
        // Resetting to UNCHECKED means the next onResume's checkBtState starts from an unchecked
        // status.
        BtStatusChecker.setBtStatus(BtStatusChecker.BtStatus.UNCHECKED)
        // If the drawer is open, closing it here also fires onDrawerClosed and so rebuilds the
        // menu.
        mBinding!!.drawerLayout.closeDrawers()
    }

    override fun onDestroy() {
        // Exceptions from the superclass teardown are swallowed so the cleanup below always runs.
        @Suppress("SwallowedException") try {
            super.onDestroy()
        } catch (e: Exception) {
        }
        // Safe calls throughout, because onCreate may have returned before inflating the layout.
        // The listener argument is only evaluated when the drawer layout exists.
        mBinding?.drawerLayout?.removeDrawerListener(mDrawerListener!!)
        mDrawerListener = null
        mDrawerArrowDrawable = null
        mDashboardDrawerToggle = null
        mBinding?.apply {
            // Clears the header binding's view model before the main binding reference is dropped.
            DataBindingUtil.bind<NavHeaderMainBinding>(navView.getHeaderView(0))!!.viewModel = null
            mBinding = null
        }
        // Disposing ends any pending shortcut update or pairing-removal subscription, so neither
        // calls back into the destroyed activity.
        disposable.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded whatever its request code, RC_MDCIM_LOGIN included.
        BtStatusChecker.setBtStateByActivityResult(requestCode, resultCode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The toggle must receive configuration changes to keep its icon in step. This also
        // requires setToolbar to have run.
        mDashboardDrawerToggle!!.onConfigurationChanged(newConfig)
    }

    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled. False leaves the selection unconsumed.
        return when (item.itemId) {
            R.id.navAppSettings -> {
                SettingsActivity.start(this, SettingList.Type.APP_SETTING)
                true
            }
            R.id.navDeviceSettings -> {
                SettingsActivity.start(this, SettingList.Type.DEVICE_SETTING)
                true
            }
            R.id.navPaymentSettings -> {
                startActivity(Intent(this, PaymentSettingsActivity::class.java))
                true
            }
            R.id.navHelp -> {
                SettingsActivity.start(this, SettingList.Type.HELP)
                true
            }
            R.id.navAddShortcut -> {
                showShortcutDialog()
                true
            }
            in SHORTCUT_ITEM_IDS -> {
                val deviceUseCase = getDeviceUseCase()
                val productModel = deviceUseCase?.productModel ?: return false
                val menu = getSettingsUseCase().shortcutMenuLiveData.value?.menu ?: return false
                menu.getOrNull(SHORTCUT_ITEM_IDS.indexOf(item.itemId))?.let {
                    if (it.isSupported(productModel)) {
                        startActivity(it.intent)
                    }
                }
                true
            }
            else -> false
        }
    }

    private fun startBTService() {
        Intent(this, BluetoothTaskHandleService::class.java).apply {
            // From Android O on, this service is started as a foreground service; earlier versions
            // use a plain start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(this)
            } else {
                startService(this)
            }
        }
    }

    /**
     * On every close the header view model is notified and the shortcut slots are rebuilt from the
     * latest settings. The other callbacks do nothing.
     */
    private var mDrawerListener: DrawerLayout.DrawerListener? = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        override fun onDrawerOpened(drawerView: View) {
        }

        override fun onDrawerClosed(drawerView: View) {
            mNavigationHeaderViewModel!!.notifyClosed()
            setupDrawer(shortcutSettings.value!!)
        }

        override fun onDrawerStateChanged(newState: Int) {
        }
    }

    /**
     * position is the slot index captured when setupDrawer last ran, so the removal targets the
     * entry shown in that slot. The update runs only on confirm, and its errors are only logged.
     */
    private fun onShortcutDeleteClick(position: Int, item: ShortcutSettings.Item) {
        CustomAlertDialogBuilder(this)
            .setTitle(R.string.shortcut_delete)
            .setMessage(R.string.shortcut_delete_message)
            .setPositiveButton(
                getString(R.string.shortcut_ok)
            ) { _, _ ->
                getSettingsUseCase().updateShortcutSettings { it.remove(position) }
                    .subscribeBy(
                        onError = { Timber.w(it) }
                    )
                    .addTo(disposable)
            }
            .setNegativeButton(getString(R.string.shortcut_cancel)) { _, _ -> }
            .show()
    }

    private fun showShortcutDialog() {
        // No dialog is shown without a selected device. The choices are limited to shortcuts
        // supported by the current model.
        getDeviceUseCase()?.productModel?.let { model ->
            val supported = ShortcutSettings.getSupportedFor(model)
            // -1 means nothing is picked. Pressing OK then finds getOrNull(-1) null and adds
            // nothing.
            var selection = -1

            CustomAlertDialogBuilder(this, R.style.DashboardDialogStyle)
                .setTitle(R.string.shrtcut)
                .setSingleChoiceItems(supported.map { it.getLabel(this) }.toTypedArray(), -1) { _, which ->
                    selection = which
                }
                .setPositiveButton(R.string.shortcut_ok) { _, _ ->
                    supported.getOrNull(selection)?.let {
                        // supported[selection] is the same element the getOrNull check just found.
                        getSettingsUseCase().updateShortcutSettings { settings -> settings.add(supported[selection]) }
                            .subscribeBy(
                                onError = { Timber.w(it) }
                            )
                            .addTo(disposable)
                    }
                }
                .setNegativeButton(R.string.shortcut_cancel, null)
                .show()
        }
    }

    fun handleError(useCase: DeviceUseCase?, e: Throwable) {
        // On Android 12 (S) and later, the errors are handled only if BLUETOOTH_CONNECT is
        // granted; otherwise nothing happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // The specific WenaDeviceException subtypes must stay above the general
            // WenaDeviceException branch, because the first matching branch wins.
            when (e) {
                is BluetoothException.BluetoothNotAvailableException -> {
                    // no BluetoothAdapter Request enable.
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    startActivity(intent)
                }
                is WenaDeviceException.NotBonded -> {
                    Dialogs.showWenaNotBondedDialog(
                        this
                    ) {
                        // Only after the user confirms is the device forgotten and pairing
                        // restarted. useCase must be non-null for these two errors.
                        useCase!!.remove()
                        startActivity(Intent(this, PairingActivity::class.java))
                        finish()
                    }
                }
                is WenaDeviceException.NotInitialized -> {
                    Dialogs.showWenaNotInitializedDialog(
                        this
                    ) {
                        useCase!!.remove()
                        startActivity(Intent(this, PairingActivity::class.java))
                        finish()
                    }
                }
                is WenaDeviceException.FirmwareUpdateRequired -> {
                    val intent = VersionInfoActivity.intent()
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                is WenaDeviceException -> Timber.e(e)
                else -> {
                    Timber.w(e, "Unknown error")
                }
            }
        }
    }

    /**
     * Creates the arrow drawable and toggle. It must run before onPostCreate,
     * onConfigurationChanged or setupDrawer, which all dereference them.
     */
    fun setToolbar(toolbar: Toolbar) {
        initDrawer(toolbar)
    }

    private fun initDrawer(toolbar: Toolbar) {
        mDrawerArrowDrawable = DrawerArrowDrawable(this)
        @Suppress("DEPRECATION")
        val typedValue = TypedValue()
        // With resolveRefs set to true, typedValue.data holds the final colour value of the
        // attribute.
        theme.resolveAttribute(R.attr.AppThemeImageTintColor, typedValue, true)
        // 手動で獲得したアトリビュートの色を設定する
        mDrawerArrowDrawable!!.color = typedValue.data

        // The arrow drawable is not attached here; setupDrawer attaches it to the toggle.
        mDashboardDrawerToggle = createActionBarToggle(toolbar)
    }

    private fun createActionBarToggle(toolbar: Toolbar): ActionBarDrawerToggle {
        val toggle = ActionBarDrawerToggle(
            this,
            mBinding!!.drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        // Keeps the toolbar icon static while the drawer is dragged.
        toggle.isDrawerSlideAnimationEnabled = false
        return toggle
    }

    private fun setupDrawer(settings: ShortcutSettings) {
        val menu = settings.menu
        val navigationAdd = mBinding!!.navView.menu.findItem(R.id.navAddShortcut)
        val navigationItems = SHORTCUT_ITEM_IDS.map { mBinding!!.navView.menu.findItem(it) }

        // アイテムを新規追加する箇所と編集する箇所で表示と文字列を変更する
        navigationAdd.isVisible = menu.size < 5

        // The add entry stays visible while there are fewer than five shortcuts. With three it
        // reads navigationAdd, slots 0–2 show their labels and slots 3–4 are hidden. With none it
        // reads navigationShortcut and every slot is hidden. With five it disappears.
        if (menu.isEmpty()) {
            navigationAdd.setTitle(R.string.navigationShortcut)
            navigationItems.forEach { it.isVisible = false }
        } else {
            // If there are shortcuts but no selected device, the method returns here and leaves
            // the slots and the toggle listener as they were.
            val model = getDeviceUseCase()?.productModel ?: return
            navigationAdd.setTitle(R.string.navigationAdd)

            navigationItems.forEachIndexed { index, item ->
                val shortcutMenuItem = menu.getOrNull(index)
                shortcutMenuItem?.apply {
                    item.title = getLabel(this@MainActivity)
                    item.isEnabled = isSupported(model)
                    // Tapping a slot's delete image asks for confirmation before removing that
                    // slot's index.
                    item.actionView?.findViewById<ImageView>(R.id.delete_shortcut_image_view)
                        ?.setOnClickListener {
                            onShortcutDeleteClick(index, this)
                        }
                }
                item.isVisible = shortcutMenuItem != null
            }
        }

        // The toggle is registered as a drawer listener so its icon follows open and close, and it
        // takes the tinted arrow made in initDrawer.
        val toggle = mDashboardDrawerToggle!!
        val drawerLayout = mBinding!!.drawerLayout
        drawerLayout.removeDrawerListener(toggle)
        drawerLayout.addDrawerListener(toggle)
        toggle.setDrawerArrowDrawable(mDrawerArrowDrawable!!)
    }

    private fun showDozeModeDialogIfNeeded() {
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        // Nothing is shown once the app is exempt from battery optimisation.
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            return
        }

        // A cached dialog is re-shown if it is hidden; a new one is built only the first time. Its
        // button asks the system to exempt this package, named by the package URI.
        dozeModeDialog = dozeModeDialog?.apply {
            if (!isShowing) {
                show()
            }
        } ?: CustomAlertDialogBuilder(this)
            .setTitle(R.string.battery_save_target_warning_title)
            .setMessage(R.string.battery_save_target_warning_content)
            .setPositiveButton(R.string.ok_button) { _, _ ->
                startActivity(
                    Intent(
                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        "package:$packageName".toUri(),
                    )
                )
            }
            .setCancelable(true)
            .show()
    }

    private fun showNotificationAccessDialogIfNeeded() {
        // Nothing is shown once notification access is enabled. Otherwise the cached dialog is
        // reused, and its button opens the system notification listener settings.
        if (NotificationPermissionChecker.isEnabled(this)) {
            return
        }

        notificationAccessDialog = notificationAccessDialog?.apply {
            if (!isShowing) {
                show()
            }
        } ?: CustomAlertDialogBuilder(this)
            .setTitle(R.string.notification_access_requirement_title)
            .setMessage(R.string.notification_access_requirement_content_over_L)
            .setPositiveButton(R.string.go_to_setting) { _, _ ->
                startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }
            .show()
    }

    /**
     * Neither this dialog nor showFunctionNotAvailableDialog can be cancelled, and each No opens
     * the other. The user leaves the loop only by Yes: re-pair here, or accept the missing
     * function there.
     */
    fun showRePairingConfirmDialog() {
        CustomAlertDialogBuilder(this)
            .setMessage(R.string.rePairingConfirmMessage)
            .setPositiveButton(R.string.generalYes) { _, _ -> removePairingInfo() }
            .setNegativeButton(R.string.generalNo) { _, _ -> showFunctionNotAvailableDialog() }
            .setCancelable(false).show()
    }

    private fun showFunctionNotAvailableDialog() {
        CustomAlertDialogBuilder(this)
            .setMessage(R.string.functionNotAvailableConfirmMessage)
            .setPositiveButton(R.string.generalYes) { _, _ -> Timber.d("Not Re-Pairing.") }
            .setNegativeButton(R.string.generalNo) { _, _ -> showRePairingConfirmDialog() }
            .setCancelable(false).show()
    }

    /**
     * Progress shows on subscribe and hides after success or error. Either way the user is sent to
     * Bluetooth settings, so a failed removal still continues re-pairing.
     */
    fun removePairingInfo() {
        val deviceUseCase = getDeviceUseCase() ?: return
        deviceUseCase.removePairingInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { this.progress.show() }
            .doAfterTerminate { this.progress.hide() }
            .subscribe(
                {
                    Timber.d("Success")
                    startBTSettingForRepairing()
                },
                { e ->
                    Timber.w(e, "repairing")
                    startBTSettingForRepairing()
                }
            )
            .addTo(disposable)
    }

    private fun startBTSettingForRepairing() {
        // The re-pairing request flag is stored before the system Bluetooth settings open. With no
        // selected device, only the settings open.
        getDeviceUseCase()?.saveRePairingRequestFlag(true)
        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    private fun showForcedReLoginDialogIfNeeded() {
        // A stored signed-in flag means no prompt.
        if (Repository.instance.preference.getStoredSignedInFlag(this)) {
            return
        }
        forcedResignInDialog = forcedResignInDialog?.apply {
            if (!isShowing) {
                show()
            }
        } ?: CustomAlertDialogBuilder(this)
            .setMessage(R.string.accountSettingsReLoginDialogMessage)
            .setPositiveButton(R.string.accountSettingsLogin) { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                val auc = AccountUseCase()
                intent.data = Uri.parse(auc.createLoginUri(applicationContext))
                // Opens the login URI from AccountUseCase through ACTION_VIEW under
                // RC_MDCIM_LOGIN. The dialog cannot be cancelled, so this button is its only exit
                // and dismisses it.
                startActivityForResult(intent, RC_MDCIM_LOGIN)
                forcedResignInDialog?.dismiss()
            }
            .setCancelable(false)
            .show()
    }
}
