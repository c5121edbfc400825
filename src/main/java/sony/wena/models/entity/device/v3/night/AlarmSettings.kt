/*
 * Holds one alarm's settings, encodes them as the five-byte device record that getValues returns,
 * and round-trips them through an Android Parcel. AlarmSettingsList calls getValues for each alarm
 * and places the records in its own packets. The Parcel path also carries fields the record leaves
 * out, such as saveTime. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order, and every construction, including one from a parcel, goes through the init check on
 * the weekday list.
 */
package sony.wena.models.entity.device.v3.night

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import jp.co.draratro.wena.R
import sony.wena.models.entity.calendar.HourAndMinute
import sony.wena.models.entity.device.Packet

/**
 * saveTime defaults to the current wall-clock time in milliseconds at construction, and getValues
 * never writes it into the device record.
 */
data class AlarmSettings(
    var enable: Boolean = true,
    val repeat: List<Boolean> = listOf(
        false, false, false, false, false, false, false
    ),
    val smartAlarmWindow: Int = 0,
    val time: HourAndMinute = HourAndMinute.zero,
    val saveTime: Long = Calendar.getInstance().time.time
) : Parcelable, Packet {

    init {
        // Throws IllegalArgumentException unless exactly seven weekday flags are given, so
        // getValues and getRepeatString can index 0 to 6 safely.
        require(REPEAT_COUNT == repeat.size)
    }

    override val values: ByteArray get() {
        // one bit per weekday, Sunday = bit 0
        val repeatValue =
            (if (repeat[0]) 0x01 else 0) or
            (if (repeat[1]) 0x02 else 0) or
            (if (repeat[2]) 0x04 else 0) or
            (if (repeat[3]) 0x08 else 0) or
            (if (repeat[4]) 0x10 else 0) or
            (if (repeat[5]) 0x20 else 0) or
            (if (repeat[6]) 0x40 else 0)
        // The five bytes are enable, weekday mask, smart alarm window, hour and minute. toByte
        // keeps only the low eight bits of each Int, and a Monday and Friday repeat gives 0x02 or
        // 0x20 = 0x22.
        return ByteBuffer.allocate(10 / 2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put((if (enable) 0x02 else 0x01).toByte()) // ON=2/OFF=1
            .put(repeatValue.toByte())
            .put(smartAlarmWindow.toByte())
            .put(time.hourOfDay.toByte())
            .put(time.minute.toByte())
            .array()
    }

    companion object {
        private const val REPEAT_COUNT = 7

        @JvmField
        val CREATOR: Parcelable.Creator<AlarmSettings> = Creator()

        /**
         * An empty list or all days set gives the every-day string, and no day set gives the
         * one-time string. Otherwise the names of the set days are joined from Sunday to Saturday
         * with no separator, which needs at least seven entries.
         */
        fun getRepeatString(context: Context, repeatList: List<Boolean>): String {
            var returnValue = ""
            if(repeatList.all { it }) {
                returnValue = context.getString(R.string.alarmSettingsEveryDay)
            } else if (repeatList.any { it }) {
                if(repeatList[0]) {
                    returnValue = returnValue.plus(context.getString(R.string.sunday))
                }
                if(repeatList[1]) {
                    returnValue = returnValue.plus(context.getString(R.string.monday))
                }
                if(repeatList[2]) {
                    returnValue = returnValue.plus(context.getString(R.string.tuesday))
                }
                if(repeatList[3]) {
                    returnValue = returnValue.plus(context.getString(R.string.wednesday))
                }
                if(repeatList[4]) {
                    returnValue = returnValue.plus(context.getString(R.string.thursday))
                }
                if(repeatList[5]) {
                    returnValue = returnValue.plus(context.getString(R.string.friday))
                }
                if(repeatList[6]) {
                    returnValue = returnValue.plus(context.getString(R.string.saturday))
                }
            } else {
                returnValue = context.getString(R.string.one_time_alarm)
            }
            return returnValue
        }
    }

    class Creator : Parcelable.Creator<AlarmSettings> {
        override fun createFromParcel(parcel: Parcel): AlarmSettings {
            // Reads in exactly the order writeToParcel writes. A repeat size other than seven read
            // here fails the init check.
            val enable = parcel.readInt() != 0
            val repeatSize = parcel.readInt()
            val repeat = (0 until repeatSize).map { parcel.readInt() != 0 }
            val smartAlarmWindow = parcel.readInt()
            val time = HourAndMinute.CREATOR.createFromParcel(parcel)
            val saveTime = parcel.readLong()
            return AlarmSettings(
                enable,
                repeat,
                smartAlarmWindow,
                time,
                saveTime
            )
        }

        override fun newArray(size: Int): Array<AlarmSettings?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0

    /**
     * time goes through its own writeToParcel between the window and saveTime, which matches where
     * Creator calls HourAndMinute.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(enable) 1 else 0)
        parcel.writeInt(repeat.size)
        repeat.forEach {
            parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(smartAlarmWindow)
        time.writeToParcel(parcel, flags)
        parcel.writeLong(saveTime)
    }

}
