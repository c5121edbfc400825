/*
 * Holds the schedule on/off flag and passes it through a Parcel as a single int.
 */
package sony.wena.models.entity.device.v3.schedule

import android.os.Parcel
import android.os.Parcelable

/**
 * スケジュール設定のモデル
 *
 * @property enable スケジュールの有効/無効
 */
data class ScheduleSettings(
    val enable: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleSettings> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and createFromParcel reads any nonzero int as true, so
        // the two sides must stay matched.
        out.writeInt(if (enable) 1 else 0)
    }

    class Creator : Parcelable.Creator<ScheduleSettings> {
        override fun createFromParcel(parcel: Parcel): ScheduleSettings {
            return ScheduleSettings(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ScheduleSettings?> {
            return arrayOfNulls(size)
        }
    }
}
