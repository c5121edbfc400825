/*
 * Holds the three home-screen icons, one per IconPosition, and serializes them into a byte packet
 * through values. Every construction, including copy, checks that the list has exactly one icon
 * per position and no repeats. getIcon and setIcon turn a position into a list index by its
 * ordinal. setIcon returns a new instance and leaves this one unchanged. Icons pairs each choice
 * with the short written to the packet, a label and two drawables chosen by design, and the list
 * crosses a Parcel as constant names.
 */
package sony.wena.models.entity.device.v3.displaysetting

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.squareup.moshi.Json
import java.nio.ByteBuffer
import java.nio.ByteOrder
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.device.WenaDevice

/**
 * <h1>HomeSettings</h1>
 *
 * Use [#getIcon] for get icons information.
 * Use [#setIcon] for set icons.
 *
 * @param icons              List of [Icons].
 * @throws IllegalArgumentException Icon count differs from [IconPosition] count, or an icon exists twice.
 *
 */
data class HomeSettings(
  val icons: List<Icons> = listOf(Icons.SUICA, Icons.NOTIFICATION, Icons.TIME)
) : Packet, Parcelable {

  /**
   * Declaration order gives the index into icons and the order the shorts are written, so
   * reordering these constants moves icons between screen positions, and adding one raises both
   * the required icon count and the packet length.
   */
  enum class IconPosition {
    LEFT, CENTER, RIGHT
  }

  /**
   * Runs for the constructor, copy and createFromParcel alike; the default list passes because it
   * holds three distinct icons.
   */
  init {
    require(icons.size == iconCount)
    require(icons.size == icons.distinct().size)
  }

  /**
   * One TYPE byte is followed by one little-endian short per icon in position order, so 3 * 2 + 1
   * = 7 bytes; the default icons yield TYPE, 00 10, 00 08, 00 03.
   */
  override val values: ByteArray
    get() = iconCount
      .let { ByteBuffer.allocate(it * 2 + 1).order(ByteOrder.LITTLE_ENDIAN).put(TYPE) }
      .let { buffer ->
        icons.fold(buffer) { acc, icon ->
          acc.putShort(icon.value)
        }
      }.array()

  fun getIcon(position: IconPosition): Icons = icons[position.ordinal]

  /**
   * Because copy reruns init, placing an icon that already sits at another position throws
   * IllegalArgumentException: on the default list, setIcon(LEFT, TIME) gives [TIME, NOTIFICATION,
   * TIME] and fails. A swap has to change both positions in one list passed to the constructor.
   */
  fun setIcon(position: IconPosition, icon: Icons) =
    icons.toMutableList()
      .apply { set(position.ordinal, icon) }
      .let { copy(icons = it) }

  /**
   * <h1>Icon Picker</h1>
   *
   * Icon:
   *  - [Icons.ALARM]
   *  - [Icons.ALEXA]
   *  - [Icons.BODY_ENERGY]
   *  - [Icons.CALORIE]
   *  - [Icons.HEART_RATE]
   *  - [Icons.MUSIC]
   *  - [Icons.NOTIFICATION]
   *  - [Icons.SCHEDULE]
   *  - [Icons.SLEEP]
   *  - [Icons.STEP_COUNT]
   *  - [Icons.STRESS_RATE]
   *  - [Icons.SUICA]
   *  - [Icons.EDY]
   *  - [Icons.QRIO]
   *  - [Icons.OBDANEX1]
   *  - [Icons.TIME]
   *  - [Icons.TIMER]
   *  - [Icons.VO2MAX]
   *  - [Icons.WENA_PAY]
   *  - [Icons.CAMERA]
   *
   * @param value      Short to showed in wena 3.
   */
  enum class Icons(
    val value: Short,
    @StringRes val textResourceId: Int,
    @DrawableRes private val normalIcon: Int,
    @DrawableRes private val richIcon: Int
  ) {

    /**
     * Each value is a high byte shifted left by 8 plus a zero low byte, so NOTIFICATION is 0x0800
     * (2048) and is written as 00 08 in the little-endian packet. The Json names are the strings
     * Moshi reads and writes for these constants.
     */
    @Json(name = "Notification")
    NOTIFICATION(
      (0x00_08.shl(8) + 0x00).toShort(),
      R.string.homeSettingsUnreadNotification,
      R.drawable.wena3_widget_normal_notification,
      R.drawable.wena3_widget_rich_notification
    ),

    @Json(name = "Alexa")
    ALEXA(
      (0x00_04.shl(8) + 0x00).toShort(),
      R.string.homeSettingsAlexa,
      R.drawable.wena3_widget_normal_alexa,
      R.drawable.wena3_widget_rich_alexa
    ),

    @Json(name = "Obdanex 1")
    OBDANEX1(
      (0x12.shl(8) + 0x00).toShort(),
      R.string.homeSettingsObdanex1,
      R.drawable.wena3_widget_normal_obdanex_home1,
      R.drawable.wena3_widget_rich_obdanex_home1
    ),

    @Json(name = "Suica")
    SUICA(
      (0x10.shl(8) + 0x00).toShort(),
      R.string.homeSettingsSuica,
      R.drawable.wena3_widget_normal_suica,
      R.drawable.wena3_widget_rich_suica
    ),

    @Json(name = "Edy")
    EDY(
      (0x07.shl(8) + 0x00).toShort(),
      R.string.homeSettingsEdy,
      R.drawable.wena3_widget_normal_edy,
      R.drawable.wena3_widget_rich_edy
    ),

    @Json(name = "wena pay")
    WENA_PAY(
      (0x05.shl(8) + 0x00).toShort(),
      R.string.homeSettingsWenaPay,
      R.drawable.wena3_widget_normal_wena_pay,
      R.drawable.wena3_widget_rich_wena_pay
    ),

    @Json(name = "timer")
    TIMER(
      (0x01.shl(8) + 0x00).toShort(),
      R.string.homeSettingsTimer,
      R.drawable.wena3_widget_normal_timer,
      R.drawable.wena3_widget_rich_timer
    ),

    @Json(name = "alarm")
    ALARM(
      (0x02.shl(8) + 0x00).toShort(),
      R.string.homeSettingsAlarm,
      R.drawable.wena3_widget_normal_alarm,
      R.drawable.wena3_widget_rich_alarm
    ),

    @Json(name = "Schedule")
    SCHEDULE(
      (0x09.shl(8) + 0x00).toShort(),
      R.string.homeSettingsSchedule,
      R.drawable.wena3_widget_normal_schedule,
      R.drawable.wena3_widget_rich_schedule
    ),

    @Json(name = "camera")
    CAMERA(
      (0x14.shl(8) + 0x00).toShort(),
      R.string.homeSettingsCamera,
      R.drawable.wena3_widget_normal_camera,
      R.drawable.wena3_widget_rich_camera
    ),

    @Json(name = "music")
    MUSIC(
      (0x13.shl(8) + 0x00).toShort(),
      R.string.homeSettingsMusic,
      R.drawable.wena3_widget_normal_music,
      R.drawable.wena3_widget_rich_music
    ),

    @Json(name = "Steps")
    STEP_COUNT(
      (0x0A.shl(8) + 0x00).toShort(),
      R.string.homeSettingsSteps,
      R.drawable.wena3_widget_normal_walk,
      R.drawable.wena3_widget_rich_walk
    ),

    @Json(name = "Heart Rate")
    HEART_RATE(
      (0x0C.shl(8) + 0x00).toShort(),
      R.string.homeSettingsHeartRate,
      R.drawable.wena3_widget_normal_heart_rate,
      R.drawable.wena3_widget_rich_heart_rate
    ),

    @Json(name = "Sleep")
    SLEEP(
      (0x0B.shl(8) + 0x00).toShort(),
      R.string.homeSettingsSleep,
      R.drawable.wena3_widget_normal_sleep,
      R.drawable.wena3_widget_rich_sleep
    ),

    @Json(name = "VO2 Max")
    VO2MAX(
      (0x0D.shl(8) + 0x00).toShort(),
      R.string.homeSettingsVo2Max,
      R.drawable.wena3_widget_normal_vo2max,
      R.drawable.wena3_widget_rich_vo2max
    ),

    @Json(name = "Stress")
    STRESS_RATE(
      (0x0E.shl(8) + 0x00).toShort(),
      R.string.homeSettingsStress,
      R.drawable.wena3_widget_normal_stress,
      R.drawable.wena3_widget_rich_stress
    ),

    @Json(name = "Body energy")
    BODY_ENERGY(
      (0x0F.shl(8) + 0x00).toShort(),
      R.string.homeSettingsBodyEnergy,
      R.drawable.wena3_widget_normal_body_energy,
      R.drawable.wena3_widget_rich_body_energy
    ),

    @Json(name = "Calorie")
    CALORIE(
      (0x11.shl(8) + 0x00).toShort(),
      R.string.homeSettingsCalorie,
      R.drawable.wena3_widget_normal_calorie,
      R.drawable.wena3_widget_rich_calorie
    ),

    @Json(name = "time")
    TIME(
      (0x03.shl(8) + 0x00).toShort(),
      R.string.homeSettingsTime,
      R.drawable.wena3_widget_normal_time,
      R.drawable.wena3_widget_rich_time
    ),

    @Json(name = "Qrio Lock")
    QRIO(
      (0x06.shl(8) + 0x00).toShort(),
      R.string.homeSettingsQrioLock,
      R.drawable.wena3_widget_normal_qrio,
      R.drawable.wena3_widget_rich_qrio
    );

    /**
     * Resolves the label through the given context's resources, so its language follows that
     * context's configuration.
     */
    fun getLabel(context: Context): String =
      context.getString(textResourceId)

    /**
     * The when covers both designs without an else, so a new design constant needs a branch here;
     * the !! turns a null from getDrawable into a NullPointerException.
     */
    fun getIconDrawable(context: Context, design: DisplaySettings.Design): Drawable =
      context.getDrawable(
        when (design) {
          DisplaySettings.Design.NORMAL -> normalIcon
          DisplaySettings.Design.RICH -> richIcon
        }
      )!!
  }

  companion object {
    private const val TYPE = 0x1B.toByte()
    private val iconCount = IconPosition.values().size

    @JvmField
    val CREATOR: Parcelable.Creator<HomeSettings> = object : Parcelable.Creator<HomeSettings> {
      override fun newArray(size: Int): Array<HomeSettings?> = arrayOfNulls(size)
      // Reads the count written by writeToParcel, then that many constant names. An unknown name
      // makes valueOf throw IllegalArgumentException and a null string throws at !!. The rebuilt
      // list goes through init, so a count other than three is rejected.
      override fun createFromParcel(source: Parcel): HomeSettings {
        val max = source.readInt()
        return List(max) { source.readString()!!.let { Icons.valueOf(it) } }.let { HomeSettings(it) }
      }

    }

    /**
     * Returns every icon in declaration order for picking and drops WENA_PAY only when the
     * device's isWenaPayAvailable is false; the shown order follows the enum, not the packet
     * values.
     */
    @JvmStatic
    fun valuesForDisplay(wenaDevice: WenaDevice) = Icons.values().filter {
      when (it) {
        Icons.WENA_PAY -> wenaDevice.isWenaPayAvailable()
        else -> true
      }
    }
  }

  override fun describeContents(): Int = 0

  /**
   * Writes the list size, then each constant name in position order, which is the layout
   * createFromParcel reads back.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    icons.let {
      writeInt(it.size)
      it.forEach {
        writeString(it.name)
      }
    }
  }

}
