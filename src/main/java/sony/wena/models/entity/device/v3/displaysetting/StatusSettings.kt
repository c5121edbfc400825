/*
 * Holds the display order of the health statuses and serializes it into a byte packet through
 * values, one byte per status after a type byte. Every construction checks that the list has as
 * many entries as Status has constants, including copy and createFromParcel. The list crosses a
 * Parcel as constant names.
 */
package sony.wena.models.entity.device.v3.displaysetting

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.squareup.moshi.Json
import java.nio.ByteBuffer
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.Packet

/**
 * <h1>StatusSettings</h1>
 *
 * Use [#values] for get status information.
 *
 * @param order              List of [Status].
 * @throws IllegalArgumentException Size of order differs from number of [Status].
 *
 */
data class StatusSettings(
  val order: List<Status> = Status.values().asList()
) : Packet, Parcelable {
  init {
    require(order.size == Status.values().size)
  }

  /**
   * One TYPE byte and then one byte per status, so seven statuses give 8 bytes; the default order,
   * which is declaration order, yields 0x18, 01, 03, 02, 04, 05, 06, 07.
   */
  override val values: ByteArray
    get() = ByteBuffer
      .allocate(Status.values().size + 1)
      .put(TYPE)
      .let { buffer ->
        order.fold(buffer) { acc, status ->
          acc.put(status.value)
        }
      }
      .array()

  /**
   * <h1>Status Picker</h1>
   *
   * Status:
   *  - [Status.STEP_COUNT]
   *  - [Status.HEART_RATE]
   *  - [Status.SLEEP]
   *  - [Status.VO2MAX]
   *  - [Status.STRESS_RATE]
   *  - [Status.BODY_ENERGY]
   *  - [Status.CALORIE]
   *
   * @param value      Byte to showed in wena 3.
   */
  enum class Status(val value: Byte, @StringRes val textResourceId: Int) {

    // Declaration order is the default order and so shapes the default packet; the Json names are
    // the strings Moshi reads and writes for these constants.
    @Json(name = "Steps")
    STEP_COUNT(0x01, R.string.statusSettingsSteps),

    @Json(name = "Heart Rate")
    HEART_RATE(0x03, R.string.statusSettingsHeartRate),

    @Json(name = "Sleep")
    SLEEP(0x02, R.string.statusSettingsSleep),

    @Json(name = "VO2 Max")
    VO2MAX(0x04, R.string.statusSettingsVo2Max),

    @Json(name = "Stress")
    STRESS_RATE(0x05, R.string.statusSettingsStress),

    @Json(name = "Body energy")
    BODY_ENERGY(0x06, R.string.statusSettingsBodyEnergy),

    @Json(name = "Calorie")
    CALORIE(0x07, R.string.statusSettingsCalorie);
  }

  companion object {
    private const val TYPE = 0x18.toByte()

    @JvmField
    val CREATOR: Parcelable.Creator<StatusSettings> = object : Parcelable.Creator<StatusSettings> {
      override fun newArray(size: Int): Array<StatusSettings?> = arrayOfNulls(size)
      // Reads the count and then that many constant names; an unknown name makes valueOf throw,
      // and a list whose length differs from the number of Status constants fails in init.
      override fun createFromParcel(source: Parcel): StatusSettings {
        val max = source.readInt()
        return List(max) { source.readString()!!.let { Status.valueOf(it) } }.let { StatusSettings(it) }
      }

    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    order.let {
      writeInt(it.size)
      it.forEach {
        writeString(it.name)
      }
    }
  }

}
