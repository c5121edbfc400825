/*
 * Bundles every display option for the watch, checks the display time when an instance is built,
 * and turns the settings into the list of packets sent to the device. The same fields also travel
 * through an Android Parcel. There, writeToParcel and Creator must keep the same field order, and
 * the nested home, status and tool settings use their own parcel code.
 */
package sony.wena.models.entity.device.v3.displaysetting

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.squareup.moshi.Json
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.Packet
import sony.wena.util.toBitFlag
import sony.wena.util.toPacket

data class DisplaySettings(
    val fontSize: DisplayFontSize = DisplayFontSize.NORMAL,
    val orientation: DisplayOrientation = DisplayOrientation.LEFT_HAND,
    val locale: DisplayLanguage,
    val displayTime: Int = DISPLAY_TIME_DEFAULT,
    val autoDisplay: Boolean = true,
    val design: Design = Design.RICH,
    val showWeather: Boolean = true,
    val homeSettings: HomeSettings = HomeSettings(),
    val statusSettings: StatusSettings = StatusSettings(),
    val toolSettings: ToolSettings = ToolSettings()
) : Parcelable {
    enum class Design(@StringRes private val label: Int) {
        /**
         * These names are what Moshi reads and writes for the two designs.
         */
        @Json(name = "Normal") NORMAL(R.string.homeSettingsDesignNormal),
        @Json(name = "Rich") RICH(R.string.homeSettingsDesignRich);

        fun getLabel(context: Context): String = context.getString(label)
    }

    companion object {
        /**
         * Leading type byte of the display settings packet.
         */
        private const val TYPE: Byte = 26

        /**
         * The init check uses this range, not MIN and MAX, so all three must change together.
         */
        val DISPLAY_TIME_RANGE = 3..15
        const val DISPLAY_TIME_MIN = 3
        const val DISPLAY_TIME_MAX = 15
        const val DISPLAY_TIME_DEFAULT = 5

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DisplaySettings> = Creator()
    }

    class Creator : Parcelable.Creator<DisplaySettings> {
        /**
         * Enums arrive by constant name, so an unknown name makes valueOf throw, and a display
         * time outside 3..15 fails the init check.
         */
        override fun createFromParcel(p: Parcel): DisplaySettings =
            DisplaySettings(
                DisplayFontSize.valueOf(p.readString()!!),
                DisplayOrientation.valueOf(p.readString()!!),
                DisplayLanguage.valueOf(p.readString()!!),
                p.readInt(),
                p.readInt() != 0,
                Design.valueOf(p.readString()!!),
                p.readInt() != 0,
                HomeSettings.CREATOR.createFromParcel(p),
                StatusSettings.CREATOR.createFromParcel(p),
                ToolSettings.CREATOR.createFromParcel(p)
            )

        override fun newArray(size: Int): Array<DisplaySettings?> = arrayOfNulls(size)
    }

    init {
        require(displayTime in DISPLAY_TIME_RANGE) { "displayTime:$displayTime" }
    }

    /**
     * The first packet is eight bytes: type 26, font, orientation, language, auto-display flag,
     * design ordinal, weather flag, display time. With the defaults and JAPANESE, the numeric
     * bytes are 26, 0, 1, 1, 1 (RICH) and 5. Design is sent by ordinal, so reordering its
     * constants changes the byte.
     */
    fun toPackets(): List<Packet> =
        listOf(
            byteArrayOf(
                TYPE,
                fontSize.value,
                orientation.value,
                locale.value,
                autoDisplay.toBitFlag(),
                design.ordinal.toByte(),
                showWeather.toBitFlag(),
                displayTime.toByte()
            ).toPacket(),
            homeSettings,
            statusSettings,
            toolSettings
        )

    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(fontSize.name)
        p.writeString(orientation.name)
        p.writeString(locale.name)
        p.writeInt(displayTime)
        p.writeInt(if (autoDisplay) 1 else 0)
        p.writeString(design.name)
        p.writeInt(if (showWeather) 1 else 0)
        homeSettings.writeToParcel(p, flags)
        statusSettings.writeToParcel(p, flags)
        toolSettings.writeToParcel(p, flags)
    }
}
