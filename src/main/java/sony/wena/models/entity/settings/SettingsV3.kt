/*
 * Gathers all version-3 device settings into one parcelable value and flattens them into an
 * ordered Packet list. Every group has a default except display. The display locale also chooses
 * the default Alexa language, and createDefault fills display from the product's target-region
 * language.
 */
package sony.wena.models.entity.settings

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import okhttp3.internal.toImmutableList

import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.v3.AutoPowerOff
import sony.wena.models.entity.device.v3.DisconnectedSettings
import sony.wena.models.entity.device.v3.alexa.AlexaLanguage
import sony.wena.models.entity.device.v3.alexa.AlexaSettings
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.entity.device.v3.night.AlarmSettings
import sony.wena.models.entity.device.v3.night.AlarmSettingsList
import sony.wena.models.entity.device.v3.night.IgnoreNotifications
import sony.wena.models.entity.device.v3.schedule.ScheduleSettings
import sony.wena.models.entity.device.v3.vibration.VibrationSettings
import sony.wena.models.entity.device.v3.weather.WeatherSettings

@Parcelize
data class SettingsV3(
        val schedule: ScheduleSettings = ScheduleSettings(),
        val button: DeviceButtonSettings = DeviceButtonSettings(),
        val display: DisplaySettings,
        val ignoreNotifications: IgnoreNotifications = IgnoreNotifications(),
        val disconnectedSettings: DisconnectedSettings = DisconnectedSettings(),
        val vibration: VibrationSettings = VibrationSettings(),
        val alarm: List<AlarmSettings> = emptyList(),
        val autoPowerOff: AutoPowerOff = AutoPowerOff(),
        val weather: WeatherSettings = WeatherSettings(),
        val alexa: AlexaSettings = AlexaSettings(AlexaLanguage.from((display.locale)))
) : Parcelable {
    /**
     * Schedule, weather and alexa are never emitted. Display adds whatever its own toPackets
     * returns, and the alarms go as AlarmSettingsList builds them (type 06, slots 0 to 8, three
     * packets) between vibration and autoPowerOff.
     */
    fun toPackets(): List<Packet> {
        return mutableListOf<Packet>().apply {
            add(button)
            addAll(display.toPackets())
            add(ignoreNotifications)
            add(disconnectedSettings)
            add(vibration)
            addAll(AlarmSettingsList(alarm).toPackets())
            add(autoPowerOff)
        }.toImmutableList()
    }

    companion object {
        /**
         * Only display is given here, so every other group takes its default, including alexa
         * through the display locale.
         */
        fun createDefault(productModel: ProductModel): SettingsV3 {
            return SettingsV3(display = DisplaySettings(locale = productModel.targetRegion.defaultLanguage))
        }
    }
}
