/*
 * Implements the device use case over GATT, using two characteristics: deviceControl carries
 * settings, and notificationReport carries notifications, music info and error packets. Most
 * update methods write a packet first and store the new value in repo.preference or repo.db only
 * after the write completes, so stored settings follow what the device accepted. sync() and
 * writeAllSettings() chain their steps with andThen, so steps run in a fixed order and the first
 * error stops the rest. Many methods read repo.preference.userSettings.value with !!, so that
 * LiveData must hold a value before they are called.
 */
package sony.wena.models.usecase.device

import android.content.ComponentName
import android.media.session.MediaController

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.UUID

import jp.co.draratro.wena.R

import sony.wena.models.device.WenaDeviceMode
import sony.wena.models.device.ambiq.Amota
import sony.wena.models.device.synclogic.SyncingState
import sony.wena.models.entity.TimeSettings
import sony.wena.models.entity.calendar.Calendar
import sony.wena.models.entity.calendar.Instance
import sony.wena.models.entity.device.DeviceNotification
import sony.wena.models.entity.device.DeviceVersion
import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.device.notification.EndOfIncoming
import sony.wena.models.entity.device.notification.Notification
import sony.wena.models.entity.device.notification.NotificationRemove
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.entity.device.v3.ActivitySettingsV3
import sony.wena.models.entity.device.v3.AutoPowerOff
import sony.wena.models.entity.device.v3.DayStartTimeV3
import sony.wena.models.entity.device.v3.DeviceInfo
import sony.wena.models.entity.device.v3.DisconnectedSettings
import sony.wena.models.entity.device.v3.ThirdDeviceVersion
import sony.wena.models.entity.device.v3.WriteSettings
import sony.wena.models.entity.device.v3.camera.CameraControl
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.models.entity.device.v3.displaysetting.DisplayLanguage
import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.entity.device.v3.headlinkage.DeviceHeadSettings
import sony.wena.models.entity.device.v3.headlinkage.HeadSettings
import sony.wena.models.entity.device.v3.mamorio.MamorioSettings
import sony.wena.models.entity.device.v3.misc.NotificationScheduleSettings
import sony.wena.models.entity.device.v3.music.MusicInfo
import sony.wena.models.entity.device.v3.night.AlarmSettingsList
import sony.wena.models.entity.device.v3.night.IgnoreNotifications
import sony.wena.models.entity.device.v3.repairing.RemovePairing
import sony.wena.models.entity.device.v3.schedule.ScheduleSettings
import sony.wena.models.entity.device.v3.vibration.VibrationSettings
import sony.wena.models.entity.device.v3.weather.Location
import sony.wena.models.entity.device.v3.weather.WeatherSettings
import sony.wena.models.entity.device.v3.weather.WenaWeather
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.models.repository.Repository
import sony.wena.models.repository.bluetooth.GattClient
import sony.wena.models.repository.bluetooth.WenaDeviceBonder
import sony.wena.models.repository.bluetooth.uuid.ThirdGatt
import sony.wena.models.repository.database.get
import sony.wena.models.repository.database.publishId
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.models.repository.media.MediaInfo
import sony.wena.models.repository.system.PackageManager
import sony.wena.models.usecase.account.AccountUseCase
import sony.wena.models.usecase.device.v3.AlexaUseCase
import sony.wena.models.usecase.device.v3.IssueSuicaUseCase
import sony.wena.models.usecase.device.v3.ObdanexUseCase
import sony.wena.models.usecase.device.v3.SuicaUseCase
import sony.wena.models.usecase.device.v3.SuicaUseCaseImpl
import sony.wena.models.util.TimestampUtil
import sony.wena.util.extension.map
import sony.wena.util.extension.mapNotNull

import timber.log.Timber

/**
 * Open so that subclasses can override isInitialized(). Each call builds a new GattClient on the
 * shared device, so no client object is kept between calls.
 */
internal open class ThirdDeviceUseCaseImpl(repo: Repository, device: DeviceRepository) :
    BaseDeviceUseCase(repo, device), ThirdDeviceUseCase {

    companion object {
        /**
         * Length of the schedule window in days, added to begin in syncSchedule. For example, a
         * begin on day D gives an end on day D+14 at the same time of day.
         */
        private const val DEFAULT_SCHEDULE_DAYS = 14

        /**
         * Upper bound on the number of events passed to findEvents for one schedule sync.
         */
        private const val DEFAULT_SCHEDULE_LIMIT = 10

        /**
         * Application id stored with notifications this app sends itself, through the test and
         * unconditional paths, so their records use this id rather than an application id passed
         * in by the caller.
         */
        private const val LOCAL_NOTIFICATION_PACKAGE_NAME = "jp.co.draratro.wena3.local"
    }

    override val packageManager: PackageManager = repo.packageManager

    /**
     * Builds a new instance on every call. The three getters below also build a new object on
     * every read, so two reads never share state.
     */
    override val issueSuica: IssueSuicaUseCase get() = IssueSuicaUseCase(repo)

    override val suica: SuicaUseCase
        get() = SuicaUseCaseImpl(repo, device)

    override val alexa: AlexaUseCase
        get() = AlexaUseCase(repo, device, wenaDevice)

    override val obdanex: ObdanexUseCase
        get() = ObdanexUseCase(repo, device, wenaDevice)

    /**
     * These getters return the preference LiveData objects themselves, so setting .value through
     * them changes the stored value, the same as the save* methods further down.
     */
    override val beforeUpdateDeviceVersionMutable: MutableLiveData<ThirdDeviceVersion>
        get() = repo.preference.beforeUpdateDeviceVersion

    override val confirmRePairingRequestFlagMutable: MutableLiveData<Boolean>
        get() = repo.preference.confirmRePairingRequestFlag

    override val rePairingRequestFlagMutable: MutableLiveData<Boolean>
        get() = repo.preference.rePairingRequestFlag

    override val bondNoneFlagMutable: MutableLiveData<Boolean>
        get() = repo.preference.bondNoneFlag

    override val rePairingBondStateMutable: MutableLiveData<WenaDeviceBonder.BondState?>
        get() = repo.preference.rePairingBondState

    override val musicAppPackageName: MutableLiveData<String>
        get() = repo.preference.musicAppPackageName

    override val currentTimeAtReception: MutableLiveData<Date>
        get() = repo.preference.currentTimeAtReception

    /**
     * Starting from Completable.complete() lets every step be appended with andThen.
     * CheckInitialized throws WenaDeviceException.NotInitialized when isInitialized emits false,
     * which fails the chain.
     */
    override fun checkInitialization(): Completable {
        return Completable.complete()
            .andThen(WenaDeviceMode.checkDeviceMode(device))
            .andThen(checkDeviceVersion())
            .andThen(
                isInitialized().doOnSuccess(CheckInitialized).ignoreElement()
            )
    }

    /**
     * Reads the initialization flag from a fresh suica use case. Subclasses may replace this
     * check.
     */
    protected open fun isInitialized(): Single<Boolean> = suica.isInitializedNfc()
    override fun initialize(): Completable = suica.initializeNfc()

    /**
     * The idm is stored before the settings are written. A failure in loadSpecificInfo means no
     * settings are written. Note that initialSetup() calls writeAllSettings() while it builds the
     * chain, so the preference reads inside writeAllSettings happen at that point.
     */
    override fun initialSetup(): Completable {
        return Completable.complete()
            .andThen(loadSpecificInfo())
            .andThen(writeAllSettings())
    }

    /**
     * The bond and version checks come first, so nothing is written to an unbonded or mismatched
     * device. Any error skips the remaining steps and the lastSyncTime update. observeOn moves the
     * completion and finally callbacks to the main thread, where they set LiveData values.
     */
    override fun sync(): Completable {
        return Completable.complete()
            .andThen(checkBonded())
            .andThen(checkDeviceVersion())
            .andThen(setCurrentTime(device))
            .andThen(loadBattery().ignoreElement())
            .andThen(WenaDeviceMode.checkDeviceMode(device))
            .andThen(syncWeather(device))
            .andThen(syncSchedule(device))
            .andThen(setAppType())
            .andThen(ActivityLogSynchronizer.sync(repo, device))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { device.startSyncingStateProgress() }
            .doOnComplete { repo.preference.lastSyncTime.value = Date() }
            .doFinally {
                // doFinally runs on completion, error or dispose, so syncState always ends as
                // FINISHED, even after a failed sync.
                device.stopSyncingStateProgress()
                device.setSyncState(SyncingState.FINISHED)
            }
    }

    /**
     * Reads the deviceInfo characteristic once and parses the raw bytes into DeviceInfo. The
     * serial number and version getters below each do their own read.
     */
    override val deviceInfo: Single<DeviceInfo> get() {
        return GattClient(device).read(ThirdGatt.StatusAndConfig.deviceInfo)
            .map { DeviceInfo.parse(it) }
    }

    override val deviceSerialNumber: Single<String> get() {
        return deviceInfo.map { it.serialNumberAsString }
    }

    /**
     * Pairs the hardware revision with the firmware revision. The result is delivered on the main
     * thread so that callers can update UI state directly.
     */
    override val deviceVersion: Single<DeviceVersion> get() {
        return deviceInfo
            .map(DeviceVersionMapper)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The first byte of deviceState is used as the battery value. postValue is used because the
     * read may complete off the main thread.
     */
    override fun loadBattery(): Single<Int> {
        return GattClient(device).read(ThirdGatt.StatusAndConfig.deviceState)
            .map { bytes -> bytes[0].toInt() }
            .doOnSuccess { device.battery.postValue(it) }
    }

    /**
     * The firmware asset is opened when this method is called, not when the Flowable is
     * subscribed. Amota reads the stream and emits Ints while the transfer runs over the tx and rx
     * characteristics.
     */
    override fun updateFirmware(): Flowable<Int> {
        val source = repo.assets.open(device.productModel.latestFirmwareFileName)
        val amota = Amota(source)
        return amota.start(device, ThirdGatt.FirmwareUpdate.tx, ThirdGatt.FirmwareUpdate.rx)
    }

    /**
     * subscribeOn(io) keeps the GATT subscription off the caller's thread. concatMap keeps the
     * parsed values in arrival order, and each raw value may yield any number of
     * DeviceNotification items through toFlowable().
     */
    override fun observeNotifications(): Flowable<DeviceNotification> {
        return GattClient(device)
            .observeNotification(ThirdGatt.Notification.notificationReport)
            .subscribeOn(Schedulers.io())
            .concatMap(NotificationsFromPacket)
    }

    /**
     * This method and the next two all write to notificationReport. Only the packet type passed in
     * tells the device what kind of message it is.
     */
    override fun onSendNotification(notification: Notification): Completable {
        return GattClient(device).write(ThirdGatt.Notification.notificationReport, notification)
    }

    override fun onSendNotificationRemove(notificationRemove: NotificationRemove): Completable {
        return GattClient(device)
            .write(ThirdGatt.Notification.notificationReport, notificationRemove)
    }

    override fun onSendEndOfIncoming(endOfIncoming: EndOfIncoming): Completable {
        return GattClient(device)
            .write(ThirdGatt.Notification.notificationReport, endOfIncoming)
    }

    /**
     * The test notification goes through the same numbering and recording path as an unconditional
     * send.
     */
    override fun executeNotificationTest(item: NotificationSettingsItem): Completable {
        return sendNotificationWithNextId(createTestNotification(item))
    }

    override fun sendNotificationUnconditionally(notification: Notification): Completable {
        return sendNotificationWithNextId(notification)
    }

    /**
     * A fresh id is reserved first, then the packet is sent, and a sent-notification record is
     * saved only after the send succeeds. If the send fails, no record is stored. The
     * CompletableSource delays subscribing to the save until the send completes. contentHash is
     * null because these sends do not come from a posted notification.
     */
    private fun sendNotificationWithNextId(notification: Notification): Completable {
        return nextNotification(notification)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { n ->
                onSendNotification(n).andThen(CompletableSource { observer ->
                    saveSentNotification(
                        id = n.id,
                        packageName = LOCAL_NOTIFICATION_PACKAGE_NAME,
                        contentHash = null
                    )
                        .subscribeOn(Schedulers.io())
                        .subscribe(observer)
                })
            }
    }

    /**
     * fromCallable defers publishId() until subscription, and subscribeOn(io) keeps that database
     * call off the main thread. The given notification is copied with the new id through withId.
     */
    private fun nextNotification(notification: Notification): Single<Notification> {
        return Single
            .fromCallable { repo.db.sentNotification().publishId() }
            .subscribeOn(Schedulers.io())
            .map(NotificationWithId(notification))
    }

    /**
     * The schedule flag is read from userSettings when this method is called, not on subscribe.
     * The packet always carries both flags, so the current schedule value is re-sent unchanged.
     * The stored enable flag changes only after the device accepts the packet.
     */
    override fun setNotificationEnabled(enabled: Boolean): Completable {
        val schedule = repo.preference.userSettings.value!!.let { it.wnw21a.schedule.enable }
        val settings = NotificationScheduleSettings(enabled, schedule)
        return sendNotificationScheduleSetting(settings).doOnComplete {
            repo.preference.updateNotificationSettings { v ->
                v.copy(enable = enabled)
            }
        }
    }

    /**
     * Changes only the stored notification settings and writes nothing to the device.
     * subscribeOn(main) makes the update run on the main thread whatever thread subscribes. The
     * two methods after this one do the same.
     */
    override fun putNotificationSettings(item: NotificationSettingsItem): Completable {
        return Completable.fromRunnable {
            repo.preference.updateNotificationSettings { v ->
                PutNotificationSettings(item)(v)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun removeNotificationSettings(id: String): Completable {
        return Completable.fromRunnable {
            repo.preference.updateNotificationSettings { v ->
                RemoveNotificationSettings(id)(v)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun putNotificationFilter(applicationId: String, filter: NotificationSettingsItem.Application.Filter): Completable {
        return Completable.fromRunnable {
            repo.preference.updateNotificationSettings { v ->
                PutNotificationFilter(applicationId, filter)(v)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the three methods above, this has no subscribeOn, so the update runs on whatever
     * thread subscribes.
     */
    override fun removeNotificationFilter(applicationId: String, filterId: UUID): Completable {
        return Completable.fromRunnable {
            repo.preference.updateNotificationSettings { v ->
                RemoveNotificationFilter(applicationId, filterId)(v)
            }
        }
    }

    /**
     * mapNotNull drops null vibration values, so observers see nothing until vibration settings
     * exist.
     */
    override val vibrationSettingsLiveData: LiveData<VibrationSettings>
        get() = repo.preference.wnw21aSettings.mapNotNull { it.vibration }

    /**
     * A failed write leaves the stored vibration settings unchanged, because the copy happens only
     * in doOnComplete.
     */
    override fun updateVibrationSettings(vibrationSettings: VibrationSettings): Completable {
        return GattClient(device).write(ThirdGatt.StatusAndConfig.deviceControl, vibrationSettings).doOnComplete {
            repo.preference.updateUserSettingsWnw21a { v -> v.copy(vibration = vibrationSettings) }
        }
    }

    override val dayStartTimeLiveData: LiveData<DayStartTime>
        get() = repo.preference.dayStartTime

    /**
     * The device write must succeed before super.updateDayStartTime runs. A failed write skips the
     * base-class step.
     */
    override fun updateDayStartTime(dayStartTime: DayStartTime): Completable {
        return GattClient(device).write(
            ThirdGatt.StatusAndConfig.deviceControl,
            DayStartTimeV3.packetOf(dayStartTime)
        ).andThen(super<BaseDeviceUseCase>.updateDayStartTime(dayStartTime))
    }

    override val deviceButtonSettingsLiveData: LiveData<DeviceButtonSettings>
        get() = repo.preference.wnw21aSettings.map { it.button }

    override fun updateDeviceButtonSettings(deviceButtonSettings: DeviceButtonSettings): Completable {
        return GattClient(device).write(
            ThirdGatt.StatusAndConfig.deviceControl,
            deviceButtonSettings
        ).doOnComplete {
            repo.preference.updateUserSettingsWnw21a { v -> v.copy(button = deviceButtonSettings) }
        }
    }

    /**
     * fromCallable reads the stored button settings at subscribe time and applies update to them.
     * The result is then written and stored through the overload above. For example, an update
     * that flips one field sends the stored settings with only that field changed.
     */
    override fun updateDeviceButtonSettings(update: (DeviceButtonSettings) -> DeviceButtonSettings): Completable {
        return Single.fromCallable {
            val settings = repo.preference.userSettings.value!!
            val deviceButtonSettings = settings.wnw21a.button
            update(deviceButtonSettings)
        }.flatMapCompletable {
            updateDeviceButtonSettings(it)
        }
    }

    override val displaySettingsLiveData: LiveData<DisplaySettings>
        get() = repo.preference.wnw21aSettings.map { it.display }

    /**
     * Display settings are split into several packets by toPackets(), and all of them go out in a
     * single write before the stored copy is replaced.
     */
    override fun updateDisplaySetting(displaySettings: DisplaySettings): Completable {
        return GattClient(device)
            .write(ThirdGatt.StatusAndConfig.deviceControl, displaySettings.toPackets())
            .doOnComplete {
                repo.preference.updateUserSettingsWnw21a { v -> v.copy(display = displaySettings) }
            }
    }

    override fun searchWeatherLocation(query: String): Single<List<Location>> {
        return repo.weather.searchCities(query)
    }

    override val weatherSettingsLiveData: LiveData<WeatherSettings>
        get() = repo.preference.wnw21aSettings.map { it.weather }

    /**
     * The new weather settings are stored first, on the main thread, and then syncWeather pushes a
     * forecast for them. If the sync fails, the stored setting still keeps the new value.
     */
    override fun updateWeatherSetting(weatherSettings: WeatherSettings): Completable {
        return Completable
            .fromCallable {
                repo.preference.updateUserSettingsWnw21a { v ->
                    v.copy(weather = weatherSettings)
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .andThen(syncWeather(device))
    }

    /**
     * If the weather sync fails, the error is logged and WenaWeather.errorPacket is written to
     * notificationReport, so the device gets a response. The result completes when that packet is
     * written and errors only if this fallback write also fails.
     */
    override fun syncWeatherForRequest(): Completable {
        return syncWeather(device).onErrorResumeNext {
            Timber.w(it)

            // Notify error for BLE application
            GattClient(device, requestMtu = 243)
                .write(ThirdGatt.Notification.notificationReport, WenaWeather.errorPacket)
        }
    }

    /**
     * The first branch runs while TimestampUtil reports the weather termination phase. Otherwise,
     * the forecast for the stored location is fetched and written.
     */
    private fun syncWeather(device: DeviceRepository): Completable {
        return if (TimestampUtil.isInWeatherTerminationPhase()) {
            // Weather service has ended: turn weather off on the device
            val weatherSettings = repo.preference.userSettings.value!!.wnw21a.weather
            // This update and the display update below are started with subscribe() and are not
            // awaited. The Completable.complete() returned by this branch finishes whatever their
            // outcome.
            Completable
                .fromCallable {
                    repo.preference.updateUserSettingsWnw21a { userSettings ->
                        userSettings.copy(
                                weather = weatherSettings.copy(
                                        weatherType = WeatherSettings.WeatherType.DISABLE
                                )
                        )
                    }
                }
                .subscribe()

            // Turns off showWeather through updateDisplaySetting, which writes to the device
            // and also stores the display settings.
            val displaySettings = repo.preference.userSettings.value!!.wnw21a.display
            Completable
                .fromCallable {
                    updateDisplaySetting(
                            displaySettings.copy(
                                    showWeather = false
                            )
                    ).subscribe({}, { Timber.w(it) })
                }
                .subscribe()

            Completable.complete()
        } else {
            // A DISABLE weather type becomes an empty Maybe, so the forecast fetch and the write
            // are skipped and the Completable just completes. Otherwise, the 5-day forecast for
            // the stored location is fetched and, when it starts today, written to notificationReport.
            Completable
                .complete()
                .doOnSubscribe { Timber.d(it.toString()) }
                .andThen(Single.fromCallable {
                    // Read at subscribe time inside fromCallable, so the settings stored just
                    // before this sync are the ones used.
                    repo.preference.userSettings.value!!.wnw21a.weather
                })
                .flatMapMaybe { weatherSettings ->
                    if (weatherSettings.weatherType == WeatherSettings.WeatherType.DISABLE) {
                        Maybe.empty()
                    } else {
                        Maybe.just(weatherSettings.location)
                    }
                }
                .flatMapSingleElement { location ->
                    repo.weather.getDaily5DaysForecasts(location)
                }
                .doOnSuccess { Timber.d(it.toString()) }
                .flatMapCompletable(SyncTodayWeather(device))
                .onErrorResumeNext { Completable.error(it) }
        }
    }

    override val activitySettings: LiveData<ActivitySettings?>
        get() = repo.preference.activitySettings

    /**
     * Activity settings are kept in their own preference, separate from the wnw21a block. That
     * preference is set only after all the packets from packetsOf are written.
     */
    override fun updateActivitySettings(activitySettings: ActivitySettings): Completable {
        return GattClient(device)
            .write(
                ThirdGatt.StatusAndConfig.deviceControl,
                ActivitySettingsV3.packetsOf(activitySettings)
            ).doOnComplete {
                repo.preference.activitySettings.value = activitySettings
            }
    }

    override val nightSettingsLiveData: LiveData<AutoPowerOff>
        get() = repo.preference.wnw21aSettings.map { it.autoPowerOff }

    override fun updateNightSettings(autoPowerOff: AutoPowerOff): Completable {
        return GattClient(device)
            .write(ThirdGatt.StatusAndConfig.deviceControl, autoPowerOff).doOnComplete {
                repo.preference.updateUserSettingsWnw21a { v ->
                    v.copy(autoPowerOff = autoPowerOff)
                }
            }
    }

    override val silentTimeSettingsLiveData: LiveData<IgnoreNotifications>
        get() = repo.preference.wnw21aSettings.map { it.ignoreNotifications }

    override fun updateSilentTimeSettings(ignoreNotifications: IgnoreNotifications): Completable {
        return GattClient(device)
            .write(ThirdGatt.StatusAndConfig.deviceControl, ignoreNotifications).doOnComplete {
                repo.preference.updateUserSettingsWnw21a { v ->
                    v.copy(ignoreNotifications = ignoreNotifications)
                }
            }
    }

    override val alarmSettingsListLiveData: LiveData<AlarmSettingsList>
        get() = repo.preference.wnw21aSettings.map { AlarmSettingsList(it.alarm) }

    /**
     * Only the alarmList of the argument is stored. The LiveData above wraps the stored list in a
     * new AlarmSettingsList on every emission.
     */
    override fun updateAlarmSettingsList(alarmSettingsList: AlarmSettingsList): Completable {
        return GattClient(device)
            .write(ThirdGatt.StatusAndConfig.deviceControl, alarmSettingsList.toPackets())
            .doOnComplete {
                repo.preference.updateUserSettingsWnw21a { v ->
                    v.copy(alarm = alarmSettingsList.alarmList)
                }
            }
    }

    override val disconnectedSettingsLiveData: LiveData<DisconnectedSettings>
        get() = repo.preference.wnw21aSettings.mapNotNull { it.disconnectedSettings }

    override fun updateDisconnectedSettings(disconnectedSettings: DisconnectedSettings): Completable {
        return GattClient(device)
            .write(ThirdGatt.StatusAndConfig.deviceControl, disconnectedSettings).doOnComplete {
                repo.preference.updateUserSettingsWnw21a { v ->
                    v.copy(disconnectedSettings = disconnectedSettings)
                }
            }
    }

    /**
     * Reads the database on the calling thread, keyed by device.device.
     */
    override val headSettings: HeadSettings
        get() = repo.db.headSettings().get(device.device)

    override val headSettingsLiveData: LiveData<HeadSettings>
        get() = repo.db.headSettings().liveData(device.device).map { it.headSettings }

    /**
     * Writes the default settings of the chosen head to the device, then stores those defaults as
     * this device's head settings on the io scheduler.
     */
    override fun selectHead(head: HeadSettings.Head): Completable {
        val defaultSettings = head.defaultSettings
        return GattClient(device)
            .write(ThirdGatt.StatusAndConfig.deviceControl, defaultSettings.toPackets())
            .andThen(
                repo.db.headSettings().insert(DeviceHeadSettings(device.device, defaultSettings))
                    .subscribeOn(Schedulers.io()),
            )
    }

    /**
     * Writes the Off settings, and the stored record for this device is deleted only after that
     * write succeeds.
     */
    override fun cancelHeadLinkage(): Completable {
        return GattClient(device)
            .write(ThirdGatt.StatusAndConfig.deviceControl, HeadSettings.Off().toPackets())
            .andThen(
                repo.db.headSettings().delete(device.device)
                    .subscribeOn(Schedulers.io())
            )
    }

    /**
     * Reads the stored settings when this method is called, keeps only their head, and writes and
     * stores that head's defaults, so any changes made on top of the defaults are replaced.
     */
    override fun resetHeadLinkage(): Completable {
        val headSettings = headSettings
        val head = headSettings.head
        val defaultSettings = head.defaultSettings
        return GattClient(device)
            .write(ThirdGatt.StatusAndConfig.deviceControl, defaultSettings.toPackets())
            .andThen(
                repo.db.headSettings().insert(DeviceHeadSettings(device.device, defaultSettings))
                    .subscribeOn(Schedulers.io()),
            )
    }

    /**
     * The given settings are stored exactly as written to the device, and only after the write
     * succeeds.
     */
    override fun updateHeadLinkage(head: HeadSettings): Completable {
        return GattClient(device)
            .write(ThirdGatt.StatusAndConfig.deviceControl, head.toPackets())
            .andThen(
                repo.db.headSettings().insert(DeviceHeadSettings(device.device, head))
                    .subscribeOn(Schedulers.io()),
            )
    }

    override val scheduleSettingsLiveData: LiveData<ScheduleSettings>
        get() {
            return repo.preference.wnw21aSettings.map { it.schedule }
        }

    /**
     * Mirrors setNotificationEnabled. The current notification flag, taken here from
     * settingsAndroid, is sent together with the new schedule settings, and only the schedule is
     * stored after the write completes.
     */
    override fun updateScheduleSetting(scheduleSettings: ScheduleSettings): Completable {
        val notification = repo.preference.userSettings.value!!.let { it.settingsAndroid.notification }
        val settings = NotificationScheduleSettings(notification, scheduleSettings)
        return sendNotificationScheduleSetting(settings)
            .doOnComplete {
                repo.preference.updateUserSettingsWnw21a { v -> v.copy(schedule = scheduleSettings) }
            }
    }

    override val checkedCalendarIdSetLiveData: LiveData<Set<Int>>
        get() = repo.preference.checkedCalendarIdSet

    /**
     * Stores the selection on the subscribing thread, then re-syncs the schedule, so the device
     * gets events from the newly checked calendars.
     */
    override fun updateCheckedCalendarIdSet(checkedCalendarIdSet: Set<Int>): Completable {
        return Completable.fromRunnable {
            repo.preference.checkedCalendarIdSet.value = checkedCalendarIdSet
        }.andThen(syncSchedule(device))
    }

    /**
     * Only calendars whose isVisible is true are returned.
     */
    override val displayCalendarList: Single<List<Calendar>> get() {
        return repo.calendar.getCalendars().map { list ->
            list.filter { calendar -> calendar.isVisible }
        }
    }

    /**
     * Same fallback as syncWeatherForRequest: on error, Instance.errorPacket is written to
     * notificationReport instead of passing the error on.
     */
    override fun syncScheduleForRequest(): Completable {
        return syncSchedule(device).onErrorResumeNext {
            Timber.w(it)

            // Notify error for BLE application
            GattClient(device, requestMtu = 243)
                .write(ThirdGatt.Notification.notificationReport, Instance.errorPacket)
        }
    }

    /**
     * The default end is computed from the begin argument, so passing only begin still gives a
     * 14-day window. limit caps the number of events requested.
     */
    private fun syncSchedule(
        device: DeviceRepository,
        begin: Date = Date(),
        end: Date = java.util.Calendar
            .getInstance()
            .run {
                time = begin
                add(java.util.Calendar.DAY_OF_MONTH, DEFAULT_SCHEDULE_DAYS)
                time
            },
        limit: Int = DEFAULT_SCHEDULE_LIMIT,
    ): Completable {
        // When the schedule is disabled, nothing is written and the device keeps what it already
        // has.
        return if (!repo.preference.userSettings.value!!.let { it.wnw21a.schedule.enable }) {
            Completable.complete()
        } else {
            repo.calendar.getCalendars()
                .map { calendarList ->
                    val checkedCalendarIdSet = repo.preference.checkedCalendarIdSet.value!!
                    // An empty checked set matches no calendars, even if calendars exist.
                    // checkedCalendarIdSet.value must not be null.
                    if (checkedCalendarIdSet.isEmpty()) {
                        emptyList<Calendar>()
                    } else {
                        calendarList.filter { checkedCalendarIdSet.contains(it.id) }
                    }
                }.flatMap { calendarList ->
                    if (calendarList.isEmpty()) {
                        // No calendars means no event query, but the empty instance list below is
                        // still written to the device.
                        Single.just(emptyList<Instance>())
                    } else {
                        repo.calendar.findEvents(calendarList, begin, end, limit)
                    }
                }.flatMapCompletable(SyncScheduleReport(device))
        }
    }

    /**
     * The second byte of deviceState counts as enabled only when it equals 1. Any other value
     * gives false.
     */
    override fun isMamorioEnabled(): Single<Boolean> {
        return GattClient(device).read(ThirdGatt.StatusAndConfig.deviceState)
            .map { bytes -> bytes[1] == 1.toByte() }
    }

    /**
     * Requires a validated account token, which is used to fetch an id for wenaDevice. A failure
     * at either step skips the device write.
     */
    override fun setMaorioEnabled(enabled: Boolean): Completable {
        return AccountUseCase(repo)
            .getValidatedToken()
            .flatMap { token -> repo.mamorio.getMamorioId(token.idToken, wenaDevice) }
            .flatMapCompletable { id ->
                val packet = MamorioSettings(enabled, id.result)
                writeDeviceControl(packet)
            }
    }

    /**
     * fromRunnable sets the value on the subscribing thread when subscribed.
     */
    override fun saveBeforeUpdateDeviceVersion(deviseVersion: ThirdDeviceVersion): Completable {
        return Completable.fromRunnable {
            repo.preference.beforeUpdateDeviceVersion.value = deviseVersion
        }
    }

    override val beforeUpdateDeviceVersion: LiveData<ThirdDeviceVersion> get() {
        return beforeUpdateDeviceVersionMutable
    }

    /**
     * The save* methods set LiveData values synchronously, and MutableLiveData.setValue must be
     * called on the main thread.
     */
    override fun saveConfirmRePairingRequestFlag(isNeed: Boolean) {
        repo.preference.confirmRePairingRequestFlag.value = isNeed
    }

    override val confirmRePairingRequestFlag: LiveData<Boolean> get() {
        return confirmRePairingRequestFlagMutable
    }

    override fun saveRePairingRequestFlag(rePairingRequestFlag: Boolean) {
        repo.preference.rePairingRequestFlag.value = rePairingRequestFlag
    }

    override val rePairingRequestFlag: LiveData<Boolean> get() {
        return rePairingRequestFlagMutable
    }

    override fun saveBondNoneFlag(isBondNone: Boolean) {
        repo.preference.bondNoneFlag.value = isBondNone
    }

    override val bondNoneFlag: LiveData<Boolean> get() {
        return bondNoneFlagMutable
    }

    override fun saveRePairingBondState(bondState: WenaDeviceBonder.BondState?) {
        repo.preference.rePairingBondState.value = bondState
    }

    override val rePairingBondState: LiveData<WenaDeviceBonder.BondState?> get() {
        return rePairingBondStateMutable
    }

    /**
     * Writes the RemovePairing packet only. No local pairing state is changed here.
     */
    override fun removePairingInfo(): Completable {
        val packet = RemovePairing.packetOf()
        return GattClient(device).write(ThirdGatt.StatusAndConfig.deviceControl, packet)
    }

    /**
     * Inverts isBonded, so true means the device is no longer bonded.
     */
    override val deviceDeleted: Single<Boolean> get() {
        return repo.bluetooth.isBonded(device)
            .map { !it }
    }

    /**
     * The packet is built from the package manager when this method is called. sync() sends it as
     * one of its steps.
     */
    override fun setAppType(): Completable {
        val packet = CameraControl.packetOf(packageManager)
        return GattClient(device).write(ThirdGatt.StatusAndConfig.deviceControl, packet)
    }

    /**
     * Every now-playing change builds a new updateMusicInfo Completable and subscribes the same
     * observer to it, so that observer gets one onSubscribe per change.
     */
    override fun startMusicControl(
        notificationListener: ComponentName,
        observer: CompletableObserver
    ) {
        // 音楽再生情報通知時処理
        repo.mediaSession.setNowPlayingMediaInfoObserver { info ->
            updateMusicInfo(info).subscribe(observer)
        }
        // アクティブな通知リスナー変更時処理
        repo.mediaSession.observeNoNotificationMediaSessions(notificationListener)

    }

    /**
     * Undoes both registrations made in startMusicControl.
     */
    override fun stopMusicControl() {
        // アクティブな通知リスナー変更時処理の停止
        repo.mediaSession.stopObserveNoNotificationMediaSessions()
        // 音楽再生情報通知時処理の停止
        repo.mediaSession.removeNowPlayingMediaInfoObserver()
    }

    override fun addMediaSession(mediaController: MediaController) {
        repo.mediaSession.observeMediaSession(mediaController)
    }

    override fun removeMediaSession(packageName: String?) {
        repo.mediaSession.stopObserveMediaSession(packageName)
    }

    /**
     * Title and artist may be null and are passed to MusicInfo.packetOf unchanged.
     */
    override fun setMusicInfo(musicTitle: String?, artistName: String?): Completable {
        return GattClient(device).write(
            ThirdGatt.Notification.notificationReport,
            MusicInfo.packetOf(musicTitle, artistName)
        )
    }

    override fun setMusicInfo(message: String): Completable {
        return GattClient(device).write(
            ThirdGatt.Notification.notificationReport,
            MusicInfo.packetOf(message)
        )
    }

    /**
     * A null locale, for example when userSettings has no value yet, never equals JAPANESE, so the
     * English strings are used. Null now-playing info and a paused session both send the no-music
     * text. Playing with both title and artist empty sends the no-title text.
     */
    override fun setNowPlayingMusicInfo(): Completable {
        val nowPlayingInfo = repo.mediaSession.nowPlayingInfo.value
        val displayLanguage = repo.preference.userSettings.value?.wnw21a?.display?.locale

        return when {
            nowPlayingInfo == null -> {
                // 取得できない
                if (displayLanguage == DisplayLanguage.JAPANESE) {
                    setMusicInfo(repo.resources.getString(R.string.musicInfoNoMusicIsPlayingJa))
                } else {
                    setMusicInfo(repo.resources.getString(R.string.musicInfoNoMusicIsPlayingEn))
                }
            }
            nowPlayingInfo.isPlaying -> {
                // 再生中すべて
                if (nowPlayingInfo.title.isNullOrEmpty() && nowPlayingInfo.artistName.isNullOrEmpty() ) {
                    if (displayLanguage == DisplayLanguage.JAPANESE) {
                        setMusicInfo(repo.resources.getString(R.string.musicInfoNoTitleIsPlayingJa))
                    } else {
                        setMusicInfo(repo.resources.getString(R.string.musicInfoNoTitleIsPlayingEn))
                    }
                } else {
                    setMusicInfo(nowPlayingInfo.title, nowPlayingInfo.artistName)
                }
            }
            else -> {
                // 再生していない
                if (displayLanguage == DisplayLanguage.JAPANESE) {
                    setMusicInfo(repo.resources.getString(R.string.musicInfoNoMusicIsPlayingJa))
                } else {
                    setMusicInfo(repo.resources.getString(R.string.musicInfoNoMusicIsPlayingEn))
                }
            }
        }
    }

    /**
     * Unlike setNowPlayingMusicInfo, a pause sends nothing, so the device keeps the last info it
     * received.
     */
    private fun updateMusicInfo(info: MediaInfo): Completable {
        return when {
            // 一時停止時
            !info.isPlaying -> Completable.complete()
            // 再生中すべて
            info.title.isNullOrEmpty() && info.artistName.isNullOrEmpty() -> {
                // 音楽再生中だが設定言語に合わせてタイトルを表示する
                val displayLanguage = repo.preference.userSettings.value?.wnw21a?.display?.locale
                if (displayLanguage == DisplayLanguage.JAPANESE) {
                    setMusicInfo(repo.resources.getString(R.string.musicInfoNoTitleIsPlayingJa))
                } else {
                    setMusicInfo(repo.resources.getString(R.string.musicInfoNoTitleIsPlayingEn))
                }
            }
            // 音楽再生中
            else -> {
                setMusicInfo(info.title, info.artistName)
            }
        }
    }

    /**
     * The packets are built from a new TimeSettings when this method is called, not when the write
     * is subscribed.
     */
    private fun setCurrentTime(device: DeviceRepository): Completable {
        val packet = TimeSettings().toPackets()
        return GattClient(device).write(ThirdGatt.StatusAndConfig.deviceControl, packet)
    }

    /**
     * All arguments, including the !! preference reads and the headSettings database read, are
     * evaluated when this method is called. A missing value therefore throws right away instead of
     * failing the Completable. The packets are written in order, and WriteSettings is sent only
     * after every other write succeeds.
     */
    override fun writeAllSettings(): Completable {
        return Completable.complete()
            .andThen(setCurrentTime(device))
            .andThen(
                writeDeviceControl(
                    DayStartTimeV3.packetOf(
                        repo.preference.dayStartTime.value!!
                    )
                )
            )
            .andThen(
                writeDeviceControl(
                    ActivitySettingsV3.packetsOf(
                        repo.preference.activitySettings.value!!
                    )
                )
            )
            .andThen(writeDeviceControl(repo.preference.userSettings.value!!.wnw21a.toPackets()))
            .andThen(writeDeviceControl(headSettings.toPackets()))
            .andThen(writeSettings(device))
    }

    /**
     * The WriteSettings object itself is passed as the packet.
     */
    private fun writeSettings(device: DeviceRepository): Completable {
        val packet = WriteSettings
        return GattClient(device).write(ThirdGatt.StatusAndConfig.deviceControl, packet)
    }

    private fun sendNotificationScheduleSetting(settings: NotificationScheduleSettings): Completable {
        return GattClient(device).write(ThirdGatt.StatusAndConfig.deviceControl, settings)
    }

    /**
     * Overloads for one packet or several packets, both written to deviceControl.
     */
    private fun writeDeviceControl(packet: Packet): Completable {
        return GattClient(device).write(ThirdGatt.StatusAndConfig.deviceControl, packet)
    }

    private fun writeDeviceControl(packets: Iterable<Packet>): Completable {
        return GattClient(device).write(ThirdGatt.StatusAndConfig.deviceControl, packets)
    }

    /**
     * The map here passes the idm through unchanged. The upsert copies only the idm into this
     * device's database record, on the io scheduler.
     */
    private fun loadSpecificInfo(): Completable {
        return suica.commonIdm.map { idm ->
            idm
        }.flatMapCompletable { idm ->
            Completable
                .fromRunnable {
                    repo.db.wenaDevice().upsertTransaction(device.device,
                        Wnw21ASpecificInfoAttacher(SpecificInfoParser(idm)))
                }
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * Returns the preference LiveData itself, so callers can observe it and also set its value.
     */
    override val loggedInUserAcceptGaLiveData: MutableLiveData<Boolean> get() {
        return repo.preference.loggedInUserAcceptGA
    }

    override fun updateLoggedInUserAcceptGa(flag: Boolean) {
        repo.preference.loggedInUserAcceptGA.value = flag
    }
}
