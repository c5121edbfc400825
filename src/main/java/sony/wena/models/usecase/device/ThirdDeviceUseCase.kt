/*
 * Declares what a device use case offers for reading and changing watch settings built from the v3
 * entity types. Settings are read as LiveData streams or one-shot Singles, and each change returns
 * a Completable for the caller to subscribe to. It extends DeviceUseCase and restates several
 * inherited members with these types. Suica, Suica issuing, Obdanex and Alexa features are reached
 * as separate use case objects, and instances come from the companion's create, which passes both
 * repositories to ThirdDeviceUseCaseImpl.
 */
package sony.wena.models.usecase.device

import android.content.ComponentName
import android.media.session.MediaController
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import java.util.Date
import sony.wena.models.entity.calendar.Calendar
import sony.wena.models.entity.device.notification.Notification
import sony.wena.models.entity.device.v3.AutoPowerOff
import sony.wena.models.entity.device.v3.DeviceInfo
import sony.wena.models.entity.device.v3.DisconnectedSettings
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.entity.device.v3.headlinkage.HeadSettings
import sony.wena.models.entity.device.v3.night.AlarmSettingsList
import sony.wena.models.entity.device.v3.night.IgnoreNotifications
import sony.wena.models.entity.device.v3.schedule.ScheduleSettings
import sony.wena.models.entity.device.v3.vibration.VibrationSettings
import sony.wena.models.entity.device.v3.weather.Location
import sony.wena.models.entity.device.v3.weather.WeatherSettings
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.models.repository.Repository
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.models.usecase.device.v3.AlexaUseCase
import sony.wena.models.usecase.device.v3.IssueSuicaUseCase
import sony.wena.models.usecase.device.v3.ObdanexUseCase
import sony.wena.models.usecase.device.v3.SuicaUseCase

interface ThirdDeviceUseCase : DeviceUseCase {

    /**
     * As a Single, each subscription yields one DeviceInfo or an error, not a stream of later
     * changes.
     */
    val deviceInfo: Single<DeviceInfo>

    override val nightSettingsLiveData: LiveData<AutoPowerOff>

    override val displaySettingsLiveData: LiveData<DisplaySettings>

    val weatherSettingsLiveData: LiveData<WeatherSettings>

    val scheduleSettingsLiveData: LiveData<ScheduleSettings>

    val vibrationSettingsLiveData: LiveData<VibrationSettings>

    val disconnectedSettingsLiveData: LiveData<DisconnectedSettings>

    val displayCalendarList: Single<List<Calendar>>

    val checkedCalendarIdSetLiveData: LiveData<Set<Int>>

    val alarmSettingsListLiveData: LiveData<AlarmSettingsList>

    val headSettingsLiveData: LiveData<HeadSettings>

    val silentTimeSettingsLiveData: LiveData<IgnoreNotifications>

    override val deviceButtonSettingsLiveData: LiveData<DeviceButtonSettings>

    /**
     * A plain value, unlike headSettingsLiveData, so a reader gets one snapshot and is not told of
     * later changes.
     */
    val headSettings: HeadSettings

    val suica: SuicaUseCase

    val issueSuica: IssueSuicaUseCase

    val obdanex: ObdanexUseCase

    val alexa: AlexaUseCase

    override val activitySettings: LiveData<ActivitySettings?>

    /**
     * These three are MutableLiveData, so anyone holding the interface can set or post values into
     * them directly, with no update method in between.
     */
    val musicAppPackageName: MutableLiveData<String>

    val loggedInUserAcceptGaLiveData: MutableLiveData<Boolean>

    val currentTimeAtReception: MutableLiveData<Date>

    /**
     * Returns Unit rather than Completable, so the caller gets no completion or error signal for
     * this update.
     */
    fun updateLoggedInUserAcceptGa(loggedInUserIsGaAccept: Boolean)

    override fun updateNightSettings(deviceSettings: AutoPowerOff): Completable

    override fun updateDisplaySetting(deviceSettings: DisplaySettings): Completable

    fun updateWeatherSetting(weatherSettings: WeatherSettings): Completable

    fun searchWeatherLocation(query: String): Single<List<Location>>

    fun updateScheduleSetting(scheduleSettings: ScheduleSettings): Completable

    fun updateVibrationSettings(vibrationSettings: VibrationSettings): Completable

    fun updateDisconnectedSettings(disconnectedSettings: DisconnectedSettings): Completable

    fun updateCheckedCalendarIdSet(checkedCalendarIdSet: Set<Int>): Completable

    fun updateAlarmSettingsList(alarmSettingsList: AlarmSettingsList): Completable

    fun updateSilentTimeSettings(ignoreNotifications: IgnoreNotifications): Completable

    override fun updateActivitySettings(activitySettings: ActivitySettings): Completable

    override fun updateDeviceButtonSettings(deviceButtonSettings: DeviceButtonSettings): Completable

    /**
     * This overload takes a function from one DeviceButtonSettings to another instead of a
     * finished value. Kotlin picks between the two overloads by argument type, so passing a lambda
     * selects this one.
     */
    fun updateDeviceButtonSettings(update: (DeviceButtonSettings) -> DeviceButtonSettings): Completable

    fun sendNotificationUnconditionally(notification: Notification): Completable

    fun setAppType(): Completable

    fun syncWeatherForRequest(): Completable

    fun syncScheduleForRequest(): Completable

    fun resetHeadLinkage(): Completable

    fun updateHeadLinkage(headSettings: HeadSettings): Completable

    fun cancelHeadLinkage(): Completable

    fun selectHead(selectHead: HeadSettings.Head): Completable

    fun isMamorioEnabled(): Single<Boolean>

    fun setMaorioEnabled(isMaorioEnabled: Boolean): Completable

    fun setNowPlayingMusicInfo(): Completable

    /**
     * The two setMusicInfo overloads differ only in parameter count: this one takes a title and an
     * artist name, and the one below takes a single title.
     */
    fun setMusicInfo(musicTitle: String?, artistName: String?): Completable

    /**
     * Returns nothing, so any outcome is reported only through the given CompletableObserver.
     */
    fun startMusicControl(notificationListener: ComponentName, observer: CompletableObserver)

    fun stopMusicControl()

    fun addMediaSession(controller: MediaController)

    fun setMusicInfo(title: String): Completable

    companion object {
        /**
         * It passes repo and device unchanged to ThirdDeviceUseCaseImpl and returns the result
         * typed as the interface, so callers never depend on the implementation class.
         */
        fun create(repo: Repository, device: DeviceRepository): ThirdDeviceUseCase {
            return ThirdDeviceUseCaseImpl(repo, device)
        }
    }
}
