/*
 * Models the settings of an attachable watch head as a sealed hierarchy that converts both to JSON
 * and to device packets. Each variant exposes its Head entry and a toPackets list. Off sends only
 * the head packet, while Seiko01 sends the head, small hand, four button and notification-action
 * packets in a fixed order. Every packet starts with the shared TYPE byte followed by a category
 * byte. One Moshi adapter reads and writes all variants, choosing the subtype from the "head"
 * field, and fromJson maps null or empty input to Off.
 */
package sony.wena.models.entity.device.v3.headlinkage

import android.content.Context
import androidx.annotation.StringRes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.nio.ByteBuffer
import java.nio.ByteOrder
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.util.toBitFlag

sealed class HeadSettings {
    /**
     * The polymorphic adapter writes the subtype label into the "head" field, so the output can be
     * read back by fromJson.
     */
    fun toJson(): String {
        return adapter.toJson(this)
    }

    abstract fun toPackets(): List<Packet>
    abstract val head: Head

    /**
     * The head packet is three bytes: TYPE, category 0, then this entry's type byte; SEIKO01 gives
     * TYPE, 0x00, 0x01.
     */
    enum class Head(val type: Byte, @StringRes val modelName: Int, private val defaultSettingsFactory: () -> HeadSettings) : Packet {
        OFF(0x00, 0, { Off() }),
        SEIKO01(0x01, R.string.headSettingsModelNameSeiko01, { Seiko01() });

        override val values: ByteArray = byteArrayOf(TYPE, 0, type)
        val intValue: Int = type.toInt()
        /**
         * The factory runs on every read, so each access returns a new settings instance instead
         * of a shared one.
         */
        val defaultSettings: HeadSettings
            get() = defaultSettingsFactory()
    }

    class Off : HeadSettings() {
        override val head = Head.OFF
        override fun toPackets(): List<Packet> = listOf(head)

        /**
         * Off has no state, so any two Off instances are equal, and hashCode comes from the
         * constant head to stay consistent with that.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return head.hashCode()
        }
    }

    data class Seiko01(
        @Json(name = "smallHand") val smallHand: SmallHand = SmallHand(SmallHand.Content.WENA_BATTERY),
        @Json(name = "button1Short") val button1Short: Button = Button.short(0, DeviceButtonSettings.Operation.NOTIFICATION_SCREEN),
        @Json(name = "button1Long") val button1Long: Button = Button.long(0, DeviceButtonSettings.Operation.ALEXA_SCREEN),
        @Json(name = "button2Short") val button2Short: Button = Button.short(1, DeviceButtonSettings.Operation.LAUNCH_TIMER),
        @Json(name = "button2Long") val button2Long: Button = Button.long(1, DeviceButtonSettings.Operation.TIMER_SCREEN),
        @Json(name = "actionByNotification") val actionByNotification: ActionByNotification = ActionByNotification(true)
    ) : HeadSettings() {
        // Buttons keyed by (number, duration)
        val buttons: Map<Pair<Int, Button.Duration>, Button> = listOf(button1Short, button1Long, button2Short, button2Long)
            .map { it.number to it.duration to it }
            .toMap()

        override val head = Head.SEIKO01

        /**
         * Routes the button to the field whose number and duration match, e.g. Button.long(1, op)
         * replaces button2Long; any number other than 0 or 1 throws UnsupportedOperationException.
         */
        fun copy(button: Button): Seiko01 {
            return when {
                button.equalsKey(0, Button.Duration.SHORT) -> copy(button1Short = button)
                button.equalsKey(0, Button.Duration.LONG) -> copy(button1Long = button)
                button.equalsKey(1, Button.Duration.SHORT) -> copy(button2Short = button)
                button.equalsKey(1, Button.Duration.LONG) -> copy(button2Long = button)
                else -> throw UnsupportedOperationException()
            }
        }

        /**
         * The head packet always comes first, followed by the small hand, the four buttons and the
         * notification action.
         */
        override fun toPackets(): List<Packet> = listOf(
            head,
            smallHand,
            button1Short,
            button1Long,
            button2Short,
            button2Long,
            actionByNotification
        )
    }

    /**
     * upperLimit defaults to the content's limitation default, e.g. 200 for HEART_RATE and 20000
     * for SUICA_BALANCE; for content without a limitation it defaults to null.
     */
    data class SmallHand(
        @Json(name = "content") val content: Content = Content.NONE,
        @Json(name = "upperLimit") val upperLimit: Int? = content.limitation?.upperLimitDefaultValue
    ) : Packet {

        enum class Content(val value: Byte, @StringRes private val label: Int, val limitation: Limitation? = null) {
            NONE(0, R.string.generalSettingsNotSet),
            WENA_BATTERY(1, R.string.headSettingsSmallHandRemainingBattery),
            STEP_GOAL_ACHIEVEMENT(2, R.string.headSettingsSmallHandStepsAchievementRate),
            BODY_ENERGY(3, R.string.generalSettingsBodyEnergy),
            /**
             * Heart rate accepts limits from 100 to 220, and its default is 200 instead of the
             * range end.
             */
            HEART_RATE(4, R.string.generalSettingsHeartRate, Limitation(R.string.headSettingsSmallHandLimitUnitBpm, 100..220, 200)),
            STRESS(5, R.string.generalSettingsStress),
            /**
             * No default is given, so upperLimitDefaultValue falls back to upperLimitRange.last,
             * which is 20000 here.
             */
            SUICA_BALANCE(6, R.string.headSettingsSmallHandSuicaBalance, Limitation(R.string.headSettingsSmallHandLimitUnitJpy, 1..20000)),
            EDY_BALANCE(7, R.string.headSettingsSmallHandEdyBalance, Limitation(R.string.headSettingsSmallHandLimitUnitJpy, 1..50000));

            val intValue: Int = value.toInt()
            val hasLimitation: Boolean
                get() = limitation != null

            fun getLabel(context: Context): String = context.getString(label)
            fun getUnit(context: Context): String? = limitation?.getUnit(context)
            fun getNote(context: Context): String? = limitation?.getNote(context)
            /**
             * Only valid for contents with a limitation; for the others the !! throws
             * NullPointerException.
             */
            fun getErrorMessage(context: Context): String = limitation!!.getErrorMessage(context, this)
        }

        /**
         * The default error-message lambda fills the message with the content label, both range
         * bounds and the unit string.
         */
        class Limitation(
            @StringRes val unit: Int,
            val upperLimitRange: IntRange,
            val upperLimitDefaultValue: Int = upperLimitRange.last,
            private val limitationErrorMessage: (Context, Content, Limitation) -> String =
                { context, content, limitation ->
                    context.getString(
                        R.string.headSettingsSmallHandUpperLimitError,
                        content.getLabel(context),
                        upperLimitRange.first,
                        upperLimitRange.last,
                        limitation.getUnit(context)
                    )
                }
        ) {
            fun getUnit(context: Context): String = context.getString(unit)

            fun getNote(context: Context): String = context.getString(
                R.string.headSettingsSmallHandUpperLimitNote,
                upperLimitRange.first,
                upperLimitRange.last,
                getUnit(context)
            )

            fun getErrorMessage(context: Context, content: Content): String {
                return limitationErrorMessage(context, content, this)
            }

            fun isValid(upperLimit: Int): Boolean = upperLimit in upperLimitRange

            // Unlike isValid, this throws IllegalArgumentException for a null limit or for one
            // outside the range.
            fun validate(upperLimit: Int?) {
                requireNotNull(upperLimit)
                require(upperLimit in upperLimitRange)
            }
        }

        val hasLimitation: Boolean
            get() = content.limitation != null

        /**
         * Eleven bytes: TYPE, category 0x20, the content byte, upperLimit as a little-endian Int
         * (0 when null), then four zero bytes; HEART_RATE with 200 puts 01, 04?no: the content
         * byte 04 and then C8 00 00 00.
         */
        override val values: ByteArray = ByteBuffer.allocate(11)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(TYPE)
            .put(0x20.toByte())
            .put(content.value)
            .putInt(upperLimit ?: 0)
            .putInt(0)
            .array()

        /**
         * Enforces the pairing of content and limit: SmallHand(HEART_RATE, 300) and
         * SmallHand(NONE, 5) both throw IllegalArgumentException, while a limited content with an
         * in-range limit or an unlimited content with null passes.
         */
        init {
            content.limitation?.let { it.validate(upperLimit) } ?: kotlin.run { require(upperLimit == null) }
        }
    }

    /**
     * The packet is five bytes: TYPE, category number + 16, the duration byte, and the action
     * value as a little-endian Short; button number 1 with a long press gives category 0x11 and
     * duration 0x01.
     */
    data class Button(
        @Json(name = "number") val number: Int,
        @Json(name = "duration") val duration: Duration,
        @Json(name = "action") val action: DeviceButtonSettings.Operation = DeviceButtonSettings.Operation.NONE,
    ) : Packet {
        companion object {
            @JvmStatic
            fun getActionList(productModel: ProductModel): List<DeviceButtonSettings.Operation> = actionList.filter {
                !(it == DeviceButtonSettings.Operation.WENA_PAY_SCREEN && !productModel.isWenaPayAvailable())
            }

            private val actionList = listOf(
                DeviceButtonSettings.Operation.NONE,
                DeviceButtonSettings.Operation.ALEXA_SCREEN,
                DeviceButtonSettings.Operation.QRIO_UNLOCK,
                DeviceButtonSettings.Operation.QRIO_LOCK,
                DeviceButtonSettings.Operation.TOGGLE_NFC,
                DeviceButtonSettings.Operation.TOGGLE_SILENT,
                DeviceButtonSettings.Operation.LAUNCH_TIMER,
                DeviceButtonSettings.Operation.FIND_PHONE_SCREEN,
                DeviceButtonSettings.Operation.QRIO_SCREEN,
                DeviceButtonSettings.Operation.WEATHER_SCREEN,
                DeviceButtonSettings.Operation.SCHEDULE_SCREEN,
                DeviceButtonSettings.Operation.ACTIVITY_SCREEN,
                DeviceButtonSettings.Operation.NOTIFICATION_SCREEN,
                DeviceButtonSettings.Operation.SUICA_SCREEN,
                DeviceButtonSettings.Operation.EDY_SCREEN,
                DeviceButtonSettings.Operation.ALARM_SCREEN,
                DeviceButtonSettings.Operation.TIMER_SCREEN,
                DeviceButtonSettings.Operation.WENA_PAY_SCREEN
            )

            /**
             * Shorthand for a short-press button; the action defaults to NONE.
             */
            fun short(
                number: Int,
                action: DeviceButtonSettings.Operation = DeviceButtonSettings.Operation.NONE
            ): Button = Button(number, Duration.SHORT, action)

            fun long(
                number: Int,
                action: DeviceButtonSettings.Operation = DeviceButtonSettings.Operation.NONE
            ): Button = Button(number, Duration.LONG, action)
        }

        enum class Duration(val value: Byte) {
            SHORT(0x00), LONG(0x01);

            val intValue: Int = value.toInt()
        }

        // Button categories start at 0x10, one per button number
        override val values: ByteArray = ByteBuffer.allocate(5)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(TYPE)
            .put((number + 16).toByte())
            .put(duration.value)
            .putShort(action.value)
            .array()

        /**
         * Seiko01.copy uses this check to find the field that a given button replaces.
         */
        fun equalsKey(number: Int, duration: Duration) = this.number == number && this.duration == duration
    }

    /**
     * The packet is four bytes: TYPE, category 0x30, 2 when enabled or 0 when disabled, and then
     * the bit flag for enabled.
     */
    data class ActionByNotification(
        @Json(name = "enabled") val enabled: Boolean = true
    ) : Packet {
        companion object {
            private const val CATEGORY: Byte = 0x30
        }

        override val values: ByteArray = byteArrayOf(
            TYPE,
            CATEGORY,
            (if (enabled) 2 else 0).toByte(),
            enabled.toBitFlag()
        )
    }

    /**
     * Both directions go through the companion's adapter, so an empty string converts to Off.
     */
    class TypeConverter {
        fun toJsonString(headSettings: HeadSettings): String = headSettings.toJson()

        fun toHeadSettings(string: String): HeadSettings = fromJson(string)
    }

    companion object {
        /**
         * The first byte of every packet built in this file.
         */
        private const val TYPE = 0xC0.toByte()

        /**
         * The polymorphic factory is added first so that it handles HeadSettings by the "head"
         * label, and an unknown label yields the Off default. The Kotlin reflection factory then
         * builds the data classes, so fields missing from the JSON take their constructor
         * defaults.
         */
        private val adapter: JsonAdapter<HeadSettings> = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(HeadSettings::class.java, "head")
                    .withSubtype(Off::class.java, "off")
                    .withSubtype(Seiko01::class.java, "seiko01")
                    .withDefaultValue(Off())
            )
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(HeadSettings::class.java)

        /**
         * Null or empty input gives a new Off. A JSON literal null makes the !! throw, and
         * malformed JSON fails inside Moshi with an exception.
         */
        fun fromJson(jsonString: String?): HeadSettings {
            return if (jsonString == null || jsonString == "")
                Off()
            else
                adapter.fromJson(jsonString)!!
        }
    }
}
