/*
 * Holds up to nine alarms and splits them into three device packets of three alarm slots each,
 * built from the five-byte record that AlarmSettings.getValues returns for each alarm. Slot
 * indices are fixed, so a list shorter than nine still produces all three packets, and its unused
 * slots carry no record. Parcelling writes the count followed by each alarm, and Creator reads the
 * count back to know how many alarms follow.
 */
package sony.wena.models.entity.device.v3.night

import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import sony.wena.models.entity.device.Packet
import sony.wena.util.extension.skip
import sony.wena.util.toPacket

data class AlarmSettingsList(
    val alarmList: List<AlarmSettings> = emptyList()
) : Parcelable {

    init {
        // Throws IllegalArgumentException above nine alarms, the number of slots that toPackets
        // covers.
        require(ALARM_COUNT_MIN <= alarmList.size && alarmList.size <= ALARM_COUNT_MAX)
    }

    fun toPackets(): List<Packet> = listOf(
        toPacket(0, 1, 2),
        toPacket(3, 4, 5),
        toPacket(6, 7, 8)
    )

    private fun toPacket(alarm1Index: Int, alarm2Index: Int, alarm3Index: Int): Packet {
        // 19 bytes hold one type byte plus three slots, each an index byte and a five-byte record:
        // 1 + 3 × (1 + 5) = 19.
        val values = ByteBuffer.allocate(20 - 1)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(TYPE)
            // alarm 1
            .put(alarm1Index.toByte())
        val alarm1 = alarmList.getOrNull(alarm1Index)
        if (alarm1 != null) {
            values.put(alarm1.values)
        } else {
            // An absent alarm still takes skip(5), so the next index byte stays at its slot
            // offset.
            values.skip(5)
        }
        // alarm 2
        values.put(alarm2Index.toByte())
        val alarm2 = alarmList.getOrNull(alarm2Index)
        if (alarm2 != null) {
            values.put(alarm2.values)
        } else {
            values.skip(5)
        }
        // alarm 3
        values.put(alarm3Index.toByte())
        val alarm3 = alarmList.getOrNull(alarm3Index)
        if (alarm3 != null) {
            values.put(alarm3.values)
        }
        return values.toPacket()
    }

    companion object {
        private const val TYPE: Byte = 0x06
        private const val ALARM_COUNT_MIN = 0
        const val ALARM_COUNT_MAX = 9

        @JvmField
        val CREATOR: Parcelable.Creator<AlarmSettingsList> = Creator()
    }

    class Creator : Parcelable.Creator<AlarmSettingsList> {
        override fun createFromParcel(parcel: Parcel): AlarmSettingsList {
            return AlarmSettingsList(
                arrayListOf<AlarmSettings>().apply {
                    repeat(parcel.readInt()) {
                        add(AlarmSettings.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AlarmSettingsList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(alarmList.size)
        alarmList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
