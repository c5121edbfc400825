/*
 * Turns a byte stream from the device into a list of notifications. The stream is a run of frames.
 * Each frame is a type byte, a length byte and then that many payload bytes, with multi-byte
 * fields little-endian. The companion valueOf copies out each frame and offers it to every parser
 * whose dataSize equals the length byte. Each parser checks the type byte and decodes the frame or
 * returns null, and frames that no parser accepts are dropped.
 */
package sony.wena.models.entity.device.v3

import java.nio.ByteBuffer
import java.nio.ByteOrder
import okhttp3.internal.and
import sony.wena.models.entity.device.DeviceNotification
import sony.wena.util.extension.skip
import sony.wena.util.extension.toIntAsUnsigned
import timber.log.Timber

sealed class ThirdNotifications : DeviceNotification {

    /**
     * valueOf gets a frame already rewound to its type byte and returns null if the type or the
     * payload doesn't match.
     */
    private interface Parser {
        val dataSize: Int

        fun valueOf(values: ByteBuffer): ThirdNotifications?
    }

    object ScheduleRequest : ThirdNotifications(), Parser {

        /* 1 byte */
        private const val TYPE: Byte = 1

        override val dataSize: Int
            get() = 0

        /**
         * Only the type byte is read, because the caller has already matched the zero payload
         * length.
         */
        override fun valueOf(values: ByteBuffer): ThirdNotifications? {
            return if (TYPE == values.get()) {
                this
            } else null
        }
    }

    object FindPhone : ThirdNotifications(), Parser {

        /* 1 byte */
        private const val TYPE: Byte = 2

        override val dataSize: Int
            get() = 0

        override fun valueOf(values: ByteBuffer): ThirdNotifications? {
            return if (TYPE == values.get()) {
                this
            } else null
        }
    }

    object WeatherRequest : ThirdNotifications(), Parser {

        /* 1 byte */
        private const val TYPE: Byte = 3

        override val dataSize: Int
            get() = 0

        override fun valueOf(values: ByteBuffer): ThirdNotifications? {
            return if (TYPE == values.get()) {
                this
            } else null
        }
    }

    data class ObdanexDeviceButton(val clickType: ClickType) : ThirdNotifications() {

        enum class ClickType(private val type: Byte) {

            DOUBLE_CLICK(0x00),
            LONG_CLICK(0x01);


            companion object {
                /**
                 * An unknown byte gives null, and the frame is then dropped.
                 */
                fun valueOf(value: Byte): ClickType? {
                    ClickType.values().forEach {
                        if (it.type == value) {
                            return it
                        }
                    }
                    return null
                }
            }
        }

        companion object : Parser {

            /* 1 byte */
            private const val TYPE: Byte = 4

            override val dataSize: Int
                get() = 1

            override fun valueOf(values: ByteBuffer): ThirdNotifications? {
                return if (TYPE == values.get()) {
                    // For example, frame 04 01 01 gives ObdanexDeviceButton(LONG_CLICK).
                    ClickType.valueOf(values.skip(1).get())?.let {
                        ObdanexDeviceButton(it)
                    }
                } else null

            }
        }
    }

    data class ObdanexHomeIcon(val type: Type) : ThirdNotifications() {

        enum class Type(private val type: Short) {
            FIRST(0x1200),
            SECOND(0x1201),
            THIRD(0x1202);

            companion object {
                fun valueOf(value: Short): ThirdNotifications.ObdanexHomeIcon.Type? {
                    ThirdNotifications.ObdanexHomeIcon.Type.values().forEach {
                        if (it.type == value) {
                            return it
                        }
                    }
                    return null
                }
            }
        }

        companion object : Parser {

            /* 1 byte */
            private const val TYPE: Byte = 5

            override val dataSize: Int = 2

            override fun valueOf(values: ByteBuffer): ThirdNotifications? {
                return if (TYPE == values.get()) {
                    // The payload is read little-endian, so frame 05 02 01 12 gives 0x1201, which
                    // is SECOND. Any other value gives null.
                    ObdanexHomeIcon.Type.valueOf(values.skip(1).short)
                            ?.let {
                                ObdanexHomeIcon(
                                        it
                                )
                            }
                } else null
            }
        }
    }

    /**
     * Type 6, with a 1-byte kind followed by two 2-byte balances.
     */
    data class Payment(val type: Type, val oldBalance: Int, val newBalance: Int) : ThirdNotifications() {

        enum class Type(private val type: Byte) {

            SUICA(0x00),
            OSAIFU_LINK(0x01);

            companion object {
                fun valueOf(value: Byte): Type? {
                    Type.values().forEach {
                        if (it.type == value) {
                            return it
                        }
                    }
                    return null
                }
            }
        }

        companion object : Parser {

            /* 1 byte */
            private const val TYPE: Byte = 6

            override val dataSize: Int = 5

            /**
             * The range is inclusive, so 0xC350 (50000) passes and 0xC351 is rejected.
             */
            private val balanceRange: IntRange = 0..50000

            override fun valueOf(values: ByteBuffer): ThirdNotifications? {
                return if (TYPE == values.get()) {
                    values.skip(1)

                    val type = Payment.Type.valueOf(values.get())
                    // The mask keeps a balance positive when its high bit is set. For example,
                    // frame 06 05 00 10 27 e8 03 gives SUICA, 10000 and 1000.
                    val oldBalance = values.short and 0xffff
                    val newBalance = values.short and 0xffff
                    // An unknown kind or either balance out of range rejects the whole frame.
                    if (type != null &&
                            oldBalance in balanceRange &&
                            newBalance in balanceRange) Payment(type, oldBalance, newBalance) else null
                } else null
            }
        }
    }

    data class NotificationRemoveRequest(val notificationId: Int) : ThirdNotifications() {

        companion object : Parser {

            /* 1 byte */
            private const val TYPE: Byte = 0x0a

            override val dataSize: Int
                get() = 4

            override fun valueOf(values: ByteBuffer): ThirdNotifications? {
                return if (TYPE == values.get()) {
                    values.skip(1)

                    // Masking and converting back to Int keeps the same 32 bits, so ids of
                    // 0x80000000 and above come out negative.
                    val notificationId = (values.int and 0xffffffffL).toInt()
                    NotificationRemoveRequest(notificationId)
                } else null
            }
        }
    }

    object MusicInfoRequest : ThirdNotifications(), Parser {

        /* 1 byte */
        private const val TYPE: Byte = 11

        override val dataSize: Int
            get() = 0

        override fun valueOf(values: ByteBuffer): ThirdNotifications? {
            return if (TYPE == values.get()) {
                this
            } else null
        }
    }


    /**
     * Frame 00 00 decodes to this object.
     */
    object BackgroundSyncRequest : ThirdNotifications(), Parser {

        /* 1 byte */
        private const val TYPE: Byte = 0x00

        override val dataSize: Int
            get() = 0

        override fun valueOf(values: ByteBuffer): ThirdNotifications? {
            return if (TYPE == values.get()) {
                this
            } else null
        }
    }

    companion object {

        private const val HEADER_SIZE = 2

        /**
         * The five parsers with no payload share dataSize 0. Their TYPE bytes differ, so at most
         * one of them accepts any given frame.
         */
        private val parser = listOf(
                ScheduleRequest,
                FindPhone,
                WeatherRequest,
                ObdanexDeviceButton,
                ObdanexHomeIcon,
                Payment,
                NotificationRemoveRequest,
                MusicInfoRequest,
                BackgroundSyncRequest)

        fun valueOf(values: ByteArray): List<ThirdNotifications> {
            Timber.d(values.joinToString { "%02x".format(it) })
            val buf = ByteBuffer.wrap(values).order(ByteOrder.LITTLE_ENDIAN)

            val notifications = mutableListOf<ThirdNotifications>()
            // Each pass consumes at least two bytes, so the loop always ends. A lone trailing byte
            // is ignored.
            while (HEADER_SIZE <= buf.remaining()) {
                // The absolute get peeks at the length byte without moving the position, so the
                // copy still starts at the type byte.
                val dataSize = buf.get(buf.position() + 1).toIntAsUnsigned()
                val frameSize =
                        dataSize + HEADER_SIZE
                // This frame and everything after it are discarded. Notifications parsed before it
                // are still returned.
                if (frameSize > buf.remaining()) {
                    Timber.w("data size error. " +
                            "frame length = $frameSize, data remain = ${buf.remaining()}}"
                    )
                    break
                }

                // The per-frame copy means an overlong read throws BufferUnderflowException
                // instead of running into the next frame.
                val byteArray = ByteArray(frameSize)
                buf.get(byteArray)
                val byteBuffer = ByteBuffer.wrap(byteArray)
                        .asReadOnlyBuffer()
                        .order(ByteOrder.LITTLE_ENDIAN)

                parser.forEach { p ->
                    if (p.dataSize == dataSize) {
                        // Each parser that was tried has consumed the type byte, so the frame must
                        // be rewound before the next parser reads it.
                        byteBuffer.rewind()
                        p.valueOf(byteBuffer)?.let {
                            notifications.add(it)
                        }
                    }
                }
            }
            return notifications
        }
    }
}
