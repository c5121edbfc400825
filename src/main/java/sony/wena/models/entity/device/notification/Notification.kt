/*
 * Models one notification to send to the device. It is built either from raw fields, from an
 * INotificationSettingsItem plus text, or for Obdanex through createForObdanex. The values getter
 * turns it into a little-endian byte packet. That packet holds a fixed header, the id and time,
 * and then the encoded title, message and action label. writeToParcel and Creator carry the same
 * fields between Android components, and they must keep the same field order.
 */
package sony.wena.models.entity.device.notification

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.experimental.or
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.Packet
import sony.wena.util.encode
import sony.wena.util.toBitFlag
import sony.wena.util.toByteArray
import kotlinx.parcelize.parcelableCreator

/**
 * The default id of 0 and the empty actionLabel apply when a caller does not pass them.
 */
data class Notification(
    val ledColor: LedColor?,
    val vibration: Vibration,
    val title: String,
    val message: String,
    val type: NotificationType,
    val isTest: Boolean = false,
    val isRetransmission: Boolean = false,
    val hasAction: Boolean = false,
    val actionLabel: String = "",
    val id: Int = 0,
    val timeStamp: Long
) : Parcelable, Packet {
    /**
     * isContinuous defaults to settings.isPhone and replaces the configured vibration with
     * Vibration.continuous. The type still depends only on isPhone, so an app notification can be
     * continuous while staying APP.
     */
    constructor(
        settings: INotificationSettingsItem,
        title: String,
        message: String,
        isContinuous: Boolean = settings.isPhone,
        isTest: Boolean = false,
        isRetransmission: Boolean = settings.isRetransmission,
        hasAction: Boolean = settings.hasAction,
        actionLabel: String = settings.actionLabel,
        id: Int = settings.notificationId,
        timeStamp: Long
    ) : this(
        settings.ledColor,
        if (isContinuous) Vibration.continuous else settings.vibration,
        title,
        message,
        if (settings.isPhone) NotificationType.PHONE else NotificationType.APP,
        isTest,
        isRetransmission,
        hasAction,
        actionLabel,
        id,
        timeStamp
    )

    /**
     * Every write here has a matching read, in the same order, in Creator.createFromParcel;
     * reordering either side corrupts the fields that follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An int marker of 0 stands for a null ledColor, and 1 means the color's name follows.
        if (ledColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            ledColor.writeToParcel(parcel, flags)
        }
        vibration.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(type.name)
        parcel.writeInt(if (isTest) 1 else 0)
        parcel.writeInt(if (isRetransmission) 1 else 0)
        parcel.writeInt(if (hasAction) 1 else 0)
        parcel.writeString(actionLabel)
        parcel.writeInt(id)
        parcel.writeLong(timeStamp)
    }

    override fun describeContents(): Int = 0

    /**
     * Packet layout: ten single bytes, then the id bytes, the time bytes, and the title, message
     * and action label fragments.
     */
    override val values: ByteArray
        get() {
            // The LED code is the position in ledPattern plus one. So RED gives 1, WHITE gives 7,
            // and null gives indexOf's -1 plus 1, which is 0.
            val ledColor = (ledPattern.indexOf(ledColor) + 1).toByte()
            val vibrationPattern = if (vibration.isContinuous) 0 else 3
            val vibrationType = vibration.type.value.toByte()
            // A continuous vibration sends pattern 0 and count 0, so its own count is ignored.
            val vibrationCount = if (vibration.isContinuous) 0.toByte() else vibration.count.toByte()
            val notificationType = type.value.toByte()
            // The length bytes put below hold only the low 8 bits of each fragment size.
            val titleFragments = title.encode(31)
            val messageFragments = message.encode(239)
            val options = hasAction.toBitFlag(2) or isRetransmission.toBitFlag(1) or isTest.toBitFlag()
            val actionLabelFragments = actionLabel.encode(15)
            // 18 covers the ten single-byte puts plus the id and time bytes. The buffer has a
            // fixed capacity, so any size mismatch makes a put throw BufferOverflowException.
            val bodySize = 18 + titleFragments.size + messageFragments.size + actionLabelFragments.size
            val idBytes = id.toByteArray()
            val timeBytes = timeStamp.toNotificationTime().toByteArray()
            // Little-endian order only affects multi-byte puts; idBytes and timeBytes are arrays,
            // so toByteArray alone fixes their byte order.
            return ByteBuffer.allocate(bodySize).order(ByteOrder.LITTLE_ENDIAN)
                .put(TYPE)
                .put(ledColor)
                .put(vibrationPattern.toByte())
                .put(vibrationType)
                .put(vibrationCount)
                .put(titleFragments.size.toByte())
                .put(messageFragments.size.toByte())
                .put(options.toByte())
                .put(notificationType)
                .put(actionLabelFragments.size.toByte())
                .put(idBytes)
                .put(timeBytes)
                .put(titleFragments)
                .put(messageFragments)
                .put(actionLabelFragments)
                .array()
        }

    companion object {
        /**
         * Distinguishes this packet from EndOfIncoming, whose type byte is 1.
         */
        private const val TYPE: Byte = 0x00
        /**
         * This order, not the enum order, defines the LED code sent to the device.
         */
        private val ledPattern = listOf(
            LedColor.RED,
            LedColor.YELLOW,
            LedColor.GREEN,
            LedColor.CYAN,
            LedColor.BLUE,
            LedColor.PURPLE,
            LedColor.WHITE
        )

        // Seconds elapsed since 2020-01-01 00:00 in the default time zone's raw offset
        fun Long.toNotificationTime(): Int {
            // Month 0 is January. The calendar is built in the default zone and then rawOffset is
            // added; rawOffset excludes daylight saving.
            val wearableEpoch = GregorianCalendar(2020, 0, 1, 0, 0, 0).timeInMillis +
                    TimeZone.getDefault().rawOffset
            // Division truncates toward zero. For example, a timestamp 90,500 ms after
            // wearableEpoch gives 90, and times before the epoch give negative values.
            return ((this - wearableEpoch) / 1000).toInt()
        }

        /**
         * The title comes from a string resource, the time is taken when the call is made, and the
         * other fields keep their constructor defaults.
         */
        fun createForObdanex(context: Context, ledColor: LedColor?, vibration: Vibration, message: String) = Notification(
            ledColor,
            vibration,
            context.getString(R.string.obdanexSettingsDeviceNotificationTitle),
            message,
            NotificationType.OBDANEX,
            timeStamp = System.currentTimeMillis()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = Creator()
    }

    class Creator : Parcelable.Creator<Notification> {
        /**
         * Kotlin evaluates the arguments left to right, so the reads happen in the order
         * writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = Notification(
            if (parcel.readInt() == 0) null else LedColor.CREATOR.createFromParcel(parcel),
            parcelableCreator<Vibration>().createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            NotificationType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readLong()
        )
        override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
    }
}
