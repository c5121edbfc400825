/*
 * Declares the device use case contract: setting updates, notification forwarding, firmware, sync
 * and pairing operations, and LiveData streams of device state. Most members have default bodies
 * that throw UnsupportedOperationException. An implementation therefore overrides only what its
 * device generation supports. The throw happens as soon as such a method is called, before any
 * Completable, Single or Flowable is returned, so it never reaches an Rx error handler. Abstract
 * members carry no default and must be supplied by every implementation. Instances come from the
 * nested Factory, whose companion delegates to DeviceUseCaseFactoryImpl and picks the
 * implementation from the product model's generation.
 */
package sony.wena.models.usecase.device

import android.service.notification.StatusBarNotification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Date
import java.util.UUID

import sony.wena.models.device.synclogic.SyncingState
import sony.wena.models.entity.device.DeviceNotification
import sony.wena.models.entity.device.DeviceVersion
import sony.wena.models.entity.device.Generation
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.notification.NotificationSettings
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.entity.device.v3.AutoPowerOff
import sony.wena.models.entity.device.v3.ThirdDeviceVersion
import sony.wena.models.entity.device.v3.ThirdNotifications
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.models.repository.Repository
import sony.wena.models.repository.bluetooth.ConnectionState
import sony.wena.models.repository.bluetooth.WenaDeviceBonder
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.models.repository.system.PackageManager

/**
 * Wenaデバイスのユースケースですわ
 *
 */
interface DeviceUseCase {
    /**
     * 通知設定を更新しますわ
     *
     * @param item 設定値
     * @return 完了通知
     */
    fun putNotificationSettings(item: NotificationSettingsItem): Completable = throw UnsupportedOperationException()

    /**
     * 通知設定リストを削除しますわ
     *
     */
    fun removeNotificationSettings(id: String): Completable = throw UnsupportedOperationException()

    /**
     * 通知フィルタリング設定を更新しますわ
     *
     */
    fun putNotificationFilter(applicationId: String, filter: NotificationSettingsItem.Application.Filter): Completable = throw UnsupportedOperationException()

    /**
     * 通知フィルタリング設定を削除しますわ
     *
     */
    fun removeNotificationFilter(applicationId: String, filterId: UUID): Completable = throw UnsupportedOperationException()

    /**
     * Wenaの初期セットアップを行いますわ
     *
     */
    fun initialize(): Completable = throw UnsupportedOperationException()

    /**
     * デバイスの基本情報を読み出しますわ
     *
     */
    fun checkInitialization(): Completable = throw UnsupportedOperationException()

    /**
     * Deviceの各種設定を子機へ書き込みますわ
     *
     */
    fun writeAllSettings(): Completable = throw UnsupportedOperationException()

    /**
     * 通知の有効・無効を切り替えますわ
     *
     */
    fun setNotificationEnabled(enabled: Boolean): Completable = throw UnsupportedOperationException()

    /**
     * Stream of notifications from the device. The default throws at the call itself rather than
     * emitting onError, so subscribers cannot catch it in the stream.
     */
    fun observeNotifications(): Flowable<DeviceNotification> = throw UnsupportedOperationException()

    /**
     * デバイスのバッテリ情報を読み出しますわ
     *
     */
    fun loadBattery(): Single<Int> = throw UnsupportedOperationException()

    /**
     * ファームウェアを更新しますわ
     *
     */
    fun updateFirmware(): Flowable<Int> = throw UnsupportedOperationException()

    /**
     * Writes new display settings to the device, and throws until an implementation overrides it.
     */
    fun updateDisplaySetting(displaySettings: DisplaySettings): Completable = throw UnsupportedOperationException()

    /**
     * デバイスの電池残量を持ってくる変数ですわ
     *
     */
    val battery: LiveData<Int?>

    /**
     * デバイスボタン設定
     */
    val deviceButtonSettingsLiveData: LiveData<DeviceButtonSettings>
        get() = throw UnsupportedOperationException()

    /**
     * 画面表示
     */
    val displaySettingsLiveData: LiveData<DisplaySettings>
        get() = throw UnsupportedOperationException()

    /**
     * 一日の開始時刻設定
     */
    val dayStartTimeLiveData: LiveData<DayStartTime>
        get() = throw UnsupportedOperationException()

    /**
     * アクティビティ設定
     */
    val activitySettings: LiveData<ActivitySettings?>

    /**
     * Observable form of the notification settings. Unlike the plain notificationSettings property
     * below, it lets observers react to later changes.
     */
    val notificationSettingsLiveData: LiveData<NotificationSettings?>
        get() = throw UnsupportedOperationException()

    /**
     * Night settings use the AutoPowerOff type, the same type that updateNightSettings takes.
     */
    val nightSettingsLiveData: LiveData<AutoPowerOff>
        get() = throw UnsupportedOperationException()

    /**
     * 最終シンク日を持ってくる変数ですわ
     *
     */
    val lastSyncTime: LiveData<Date>

    /**
     * デバイスの通知設定ですわ
     *
     */
    fun getNotificationSettings(): NotificationSettings = throw UnsupportedOperationException()

    /**
     * 端末のシリアル番号を取得しますわ
     *
     */
    val deviceSerialNumber: Single<String>
        get() = throw UnsupportedOperationException()

    /**
     * デバイスのバージョン情報を取得しますわ
     *
     */
    val deviceVersion: Single<DeviceVersion>
        get() = throw UnsupportedOperationException()

    /**
     * デバイスが削除されていないことをチェックしますわ
     *
     */
    val deviceDeleted: Single<Boolean>
        get() = throw UnsupportedOperationException()

    /**
     * デバイス情報をとってきますわ
     *
     */
    val wenaDevice: WenaDevice

    /**
     * デバイス情報を持ってくるliveDataですわ
     *
     */
    val wenaDeviceLiveData: LiveData<WenaDevice?>

    /**
     * 接続状態をリアルタイムで監視するLiveDataですわ
     *
     */
    val connectionState: LiveData<ConnectionState>

    /**
     * 同期状態をリアルタイムで監視するLiveDataですわ
     *
     */
    val syncState: LiveData<SyncingState>

    /**
     * デバイスと同期をとりますわ
     *
     */
    fun sync(): Completable = throw UnsupportedOperationException()

    /**
     * DeviceButtonSettingsを更新しますわ
     * @param deviceButtonSettings
     */
    fun updateDeviceButtonSettings(deviceButtonSettings: DeviceButtonSettings): Completable = throw UnsupportedOperationException()

    /**
     * Activity設定をWenaへ書き込みますわ
     *
     * @param activitySettings
     */
    fun updateActivitySettings(activitySettings: ActivitySettings): Completable

    /**
     * Removes the device and returns Unit instead of a Completable. Any failure therefore surfaces
     * as an exception at the call site.
     */
    fun remove(): Unit = throw UnsupportedOperationException()

    /**
     * ボンド状態がNONEかどうかのフラグですわ
     */
    val bondNoneFlag: LiveData<Boolean>
    /**
     * Writable view of bondNoneFlag. Because both are exposed, callers can set the value without
     * saveBondNoneFlag, and whether the two stay in step depends on the implementation.
     */
    val bondNoneFlagMutable: MutableLiveData<Boolean>
    /**
     * Abstract, so every implementation must record the bond-none flag itself.
     */
    fun saveBondNoneFlag(isBondNone: Boolean)

    /**
     * Bond state during re-pairing, exposed as a read-only view and a mutable one, with
     * saveRePairingBondState to record a new value.
     */
    val rePairingBondState: LiveData<WenaDeviceBonder.BondState?>
    val rePairingBondStateMutable: MutableLiveData<WenaDeviceBonder.BondState?>
    fun saveRePairingBondState(bondState: WenaDeviceBonder.BondState?)

    /**
     * Re-pairing request flag. In this group only doRePairing has a default, and it throws unless
     * overridden.
     */
    val rePairingRequestFlag: LiveData<Boolean>
    val rePairingRequestFlagMutable: MutableLiveData<Boolean>
    fun saveRePairingRequestFlag(rePairingRequestFlag: Boolean)
    fun doRePairing(): Completable = throw UnsupportedOperationException()

    /**
     * Confirmation flag for re-pairing. saveConfirmRePairingRequestFlag receives the new value as
     * isNeed.
     */
    val confirmRePairingRequestFlag: LiveData<Boolean>
    val confirmRePairingRequestFlagMutable: MutableLiveData<Boolean>
    fun saveConfirmRePairingRequestFlag(isNeed: Boolean)

    /**
     * Device version kept from before an update. Unlike the other save methods, saving it returns
     * a Completable, so callers get a completion or error signal instead of a plain call.
     */
    val beforeUpdateDeviceVersion: LiveData<ThirdDeviceVersion>
    val beforeUpdateDeviceVersionMutable: MutableLiveData<ThirdDeviceVersion>
    fun saveBeforeUpdateDeviceVersion(deviseVersion: ThirdDeviceVersion) : Completable

    /**
     * Clears pairing information as a Completable, separate from remove(), which returns Unit.
     */
    fun removePairingInfo(): Completable = throw UnsupportedOperationException()

    /**
     * Abstract, so every implementation must handle removal requests typed by ThirdNotifications,
     * while sendRemoveNotification below stays optional.
     */
    fun removeNotification(request: ThirdNotifications.NotificationRemoveRequest): Completable

    /**
     * Required by every implementation, unlike the StatusBarNotification senders that follow,
     * which throw unless overridden.
     */
    val packageManager: PackageManager
    fun sendRemoveNotification(statusBarNotification: StatusBarNotification): Completable = throw UnsupportedOperationException()
    fun sendNotification(statusBarNotification: StatusBarNotification): Completable = throw UnsupportedOperationException()
    fun sendAppIncoming(statusBarNotification: StatusBarNotification): Completable = throw UnsupportedOperationException()
    fun sendAppEndOfIncoming(statusBarNotification: StatusBarNotification): Completable = throw UnsupportedOperationException()
    /**
     * The phone number is nullable, so implementations must accept incoming and end-of-incoming
     * calls that carry no number.
     */
    fun sendIncoming(phoneNumber: String?): Completable = throw UnsupportedOperationException()
    fun sendEndOfIncoming(phoneNumber: String?): Completable = throw UnsupportedOperationException()
    /**
     * Abstract and returns nothing, so callers get no completion or error signal for removing a
     * media session by package name.
     */
    fun removeMediaSession(packageName: String?)

    /**
     * Required in every implementation. The factory reads the generation from
     * DeviceRepository.productModel, not from these members.
     */
    val productModel: ProductModel
    val generation: Generation

    /**
     * Sits beside initialize and checkInitialization. Each has its own default, so an
     * implementation may support any subset of them.
     */
    fun initialSetup(): Completable = throw UnsupportedOperationException()

    /**
     * Updates for day start time and night power-off, and both throw unless overridden.
     */
    fun updateDayStartTime(dayStartTime: DayStartTime): Completable = throw UnsupportedOperationException()
    fun updateNightSettings(autoPowerOff: AutoPowerOff): Completable = throw UnsupportedOperationException()

    /**
     * Both start and stop are abstract, so every implementation must supply the pair.
     */
    fun startSyncNotificationOnConnect()
    fun stopSyncNotificationOnConnect()

    /**
     * Sends a test notification built from one settings item, and throws unless overridden.
     */
    fun executeNotificationTest(item: NotificationSettingsItem): Completable = throw UnsupportedOperationException()

    /**
     * Call it as DeviceUseCase.Factory.create(repo, device), which resolves through the companion
     * object.
     */
    interface Factory{
        // The companion delegates to DeviceUseCaseFactoryImpl, which overrides nothing, so the
        // default create below runs. Its when must stay exhaustive, so adding a Generation subtype
        // needs a new branch or the code stops compiling.
        companion object : Factory by DeviceUseCaseFactoryImpl
        /* プロダクトモデルの世代に応じたユースケースを生成しますわ */
        fun create(repo: Repository, device: DeviceRepository): DeviceUseCase = when(device.productModel.generation){
            is Generation.Third      -> ThirdDeviceUseCase.create(repo, device)
        }
    }
}
