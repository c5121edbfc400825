/*
 * Describes which action the device button performs on a long press and on a double click, and
 * encodes that choice as a five-byte packet. Each Operation carries the 16-bit code sent to the
 * device, a label resource for the UI and a Moshi JSON name. The companion fixes the order of
 * choices offered in the UI and hides the wena pay screen when the device lacks it. getValues
 * serialises both selections.
 */
package sony.wena.models.entity.device.v3.devicebutton

import android.os.Parcelable
import androidx.annotation.StringRes
import com.squareup.moshi.Json
import java.nio.ByteBuffer
import java.nio.ByteOrder.LITTLE_ENDIAN
import jp.co.draratro.wena.R
import kotlin.jvm.JvmStatic
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings.Operation.*

@Parcelize
data class DeviceButtonSettings(
        val longPress: Operation = NONE,
        val doubleClick: Operation = NONE
) : Packet, Parcelable {
    // value is the code written to the packet. Action entries share their low byte with a related
    // screen entry: for example, QRIO_UNLOCK 0x0102 and QRIO_LOCK 0x0202 sit beside QRIO_SCREEN
    // 0x0002.
    enum class Operation(val value: Short, @StringRes val textResourceId: Int) {
        @Json(name = "None")
        NONE(0x0000, R.string.generalSettingsNotSet),

        @Json(name = "LaunchAlexa")
        ALEXA_SCREEN(0x0001, R.string.deviceButtonSettingsLaunchAlexa),

        @Json(name = "QrioScreen")
        QRIO_SCREEN(0x0002, R.string.deviceButtonSettingsQrioScreen),

        @Json(name = "QrioUnlock")
        QRIO_UNLOCK(0x0102, R.string.deviceButtonSettingsQrioUnlock),

        @Json(name = "QrioLock")
        QRIO_LOCK(0x0202, R.string.deviceButtonSettingsQrioLock),

        @Json(name = "FindYourPhoneScreen")
        FIND_PHONE_SCREEN(0x0003, R.string.deviceButtonSettingsFindYourPhoneScreen),

        @Json(name = "ToggleNfc")
        TOGGLE_NFC(0x0004, R.string.deviceButtonSettingsToggleNfc),

        @Json(name = "ToggleSilent")
        TOGGLE_SILENT(0x0005, R.string.deviceButtonSettingsToggleSilent),

        @Json(name = "LaunchTimer")
        LAUNCH_TIMER(0x0106, R.string.deviceButtonSettingsLaunchTimer),

        @Json(name = "TimerScreen")
        TIMER_SCREEN(0x0006, R.string.deviceButtonSettingsTimerScreen),

        @Json(name = "WeatherScreen")
        WEATHER_SCREEN(0x0007, R.string.deviceButtonSettingsWeatherScreen),

        @Json(name = "ScheduleScreen")
        SCHEDULE_SCREEN(0x0009, R.string.deviceButtonSettingsScheduleScreen),

        @Json(name = "ActivityScreen")
        ACTIVITY_SCREEN(0x000A, R.string.deviceButtonSettingsActivityScreen),

        @Json(name = "NotificationScreen")
        NOTIFICATION_SCREEN(0x000B, R.string.deviceButtonSettingsNotificationScreen),

        @Json(name = "SuicaScreen")
        SUICA_SCREEN(0x000C, R.string.deviceButtonSettingsSuicaScreen),

        @Json(name = "EdyScreen")
        EDY_SCREEN(0x000D, R.string.deviceButtonSettingsEdyScreen),

        @Json(name = "AlarmScreen")
        ALARM_SCREEN(0x000E, R.string.deviceButtonSettingsAlarmScreen),

        @Json(name = "ObdanexTrigger")
        OBDANEX_TRIGGER(0x000F, R.string.deviceButtonSettingsObdanexTrigger),

        @Json(name = "MusicScreen")
        MUSIC_SCREEN(0x0010, R.string.deviceButtonSettingsMusicScreen),

        @Json(name = "MusicPlayOrStop")
        MUSIC_PLAY_OR_STOP(0x0110, R.string.deviceButtonSettingsMusicPlayOrStop),

        @Json(name = "MusicNextTrack")
        MUSIC_NEXT_TRACK(0x0210, R.string.deviceButtonSettingsMusicNextTrack),

        @Json(name = "MusicPreviousTrack")
        MUSIC_PREVIOUS_TRACK(0x0310, R.string.deviceButtonSettingsMusicPreviousTrack),

        @Json(name = "WenaPayScreen")
        WENA_PAY_SCREEN(0x008, R.string.deviceButtonSettingsWenaPayScreen)
    }

    companion object {

        private const val TYPE: Byte = 0x1C

        /**
         * The order here is the order shown to the user. Entries missing from it, such as
         * SCHEDULE_SCREEN, SUICA_SCREEN or LAUNCH_TIMER, can still be held and encoded but are
         * never offered by valuesForDisplay.
         */
        private val list = listOf(
                NONE,
                ALEXA_SCREEN,
                TOGGLE_NFC,
                TOGGLE_SILENT,
                OBDANEX_TRIGGER,
                MUSIC_PLAY_OR_STOP,
                MUSIC_NEXT_TRACK,
                MUSIC_PREVIOUS_TRACK,
                QRIO_UNLOCK,
                QRIO_LOCK,
                QRIO_SCREEN,
                FIND_PHONE_SCREEN,
                TIMER_SCREEN,
                WEATHER_SCREEN,
                MUSIC_SCREEN,
                WENA_PAY_SCREEN
        )

        // The wena pay screen is only offered when the device supports it
        @JvmStatic
        fun valuesForDisplay(wenaDevice: WenaDevice): List<Operation> = list.filter { it != WENA_PAY_SCREEN || wenaDevice.isWenaPayAvailable() }
    }

    // The layout is TYPE, then longPress, then doubleClick, each code a little-endian short. For
    // longPress QRIO_UNLOCK and doubleClick NONE, the bytes are 1C 02 01 00 00. The buffer is
    // sized exactly, so adding a field needs a larger allocation.
    override val values: ByteArray get() = ByteBuffer.allocate(5)
            .order(LITTLE_ENDIAN)
            .put(TYPE)
            .putShort(longPress.value)
            .putShort(doubleClick.value)
            .array()
}
