/*
 * Holds the order of the tool entries and serializes it into a byte packet through values, one
 * byte per tool after a type byte. Unlike the home and status settings, construction completes a
 * short or oversized list instead of rejecting it outright, reassigning order before the size
 * check. The list crosses a Parcel as constant names and is completed the same way when read back.
 */
package sony.wena.models.entity.device.v3.displaysetting

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.squareup.moshi.Json
import java.nio.ByteBuffer
import java.nio.ByteOrder
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.Packet

/**
 * <h1>ToolSettings</h1>
 *
 * Use [#values] for get tool icons information.
 *
 * @param order              List of [Tools].
 * @throws IllegalArgumentException Invalid value exist.
 *
 */
data class ToolSettings(
  var order: List<Tools> = Tools.values().asList()
) : Packet, Parcelable {
  init {
    // An incomplete order is filled up: missing tools are appended, or the full
    // default order is used when the given tools are already in default order.
    if (order.size != Tools.values().size) {
      // Given [TIMER, ALARM], exist is [ALARM, TIMER], which differs, so the result is TIMER,
      // ALARM and then the other seven in declaration order. Given [ALARM, TIMER] or an empty
      // list, order equals exist and the full declaration order is used.
      val values = Tools.values().asList()
      val missing = values - order
      val exist = values - missing
      this.order = if (order != exist) {
        order + missing
      } else {
        values
      }
    }
    // Fails only when repeats remain after filling: [TIMER, TIMER] leaves eight tools missing and
    // gives ten entries.
    require(order.size == Tools.values().size)
  }

  /**
   * The default order produces 10 bytes: 0x19, 05, 07, 02, 01, 09, 08, 04, 06, 03.
   */
  override val values: ByteArray
    get() = ByteBuffer
      .allocate(order.size + 1)
      .order(ByteOrder.LITTLE_ENDIAN)
      .put(TYPE)
      .let { buffer ->
        order.fold(buffer) { acc, status ->
          acc.put(status.value)
        }
      }
      .array()

  /**
   * <h1>Tool Picker</h1>
   *
   * Tool:
   *  - [Tools.TIMER]
   *  - [Tools.ALARM]
   *  - [Tools.PAYMENT]
   *  - [Tools.FIND_PHONE]
   *  - [Tools.ALEXA]
   *  - [Tools.QRIO]
   *  - [Tools.WEATHER]
   *  - [Tools.MUSIC]
   *  - [Tools.CAMERA]
   *
   * @param value      Byte to showed in wena 3.
   */
  enum class Tools(val value: Byte, @StringRes val textResourceId: Int) {

    @Json(name = "payment")
    PAYMENT(0x05, R.string.toolSettingsPayment),

    @Json(name = "weather")
    WEATHER(0x07, R.string.toolSettingsWeather),

    @Json(name = "alarm")
    ALARM(0x02, R.string.toolSettingsAlarm),

    @Json(name = "timer")
    TIMER(0x01, R.string.toolSettingsTimer),

    @Json(name = "camera")
    CAMERA(0x09, R.string.toolSettingsCamera),

    @Json(name = "music")
    MUSIC(0x08, R.string.toolSettingsMusic),

    @Json(name = "Alexa")
    ALEXA(0x04, R.string.toolSettingsAlexa),

    @Json(name = "Qrio Lock")
    QRIO(0x06, R.string.toolSettingsQrioLock),

    @Json(name = "find your phone")
    FIND_PHONE(0x03, R.string.toolSettingsFindYourPhone);
  }

  companion object {
    private const val TYPE = 0x19.toByte()

    @JvmField
    val CREATOR: Parcelable.Creator<ToolSettings> = object : Parcelable.Creator<ToolSettings> {
      override fun newArray(size: Int): Array<ToolSettings?> = arrayOfNulls(size)
      override fun createFromParcel(source: Parcel): ToolSettings {
        val max = source.readInt()
        // The rebuilt list passes through init, so a parceled list shorter than the tool count
        // comes back completed.
        return List(max) { source.readString()!!.let { Tools.valueOf(it) } }.let { ToolSettings(it) }
      }

    }
  }

  override fun describeContents(): Int = 0

  /**
   * Writes the list size, then each constant name in order, which is the layout createFromParcel
   * reads back.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    order.let {
      writeInt(it.size)
      it.forEach {
        writeString(it.name)
      }
    }
  }

}
