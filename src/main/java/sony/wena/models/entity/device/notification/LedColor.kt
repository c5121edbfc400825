/*
 * Lists the notification LED colors. Each entry is tied to a theme color attribute, which is
 * resolved against a Context to color drawables. Each color can be written to and read back from a
 * Parcel by its enum name. It can also be looked up by its lowercase label.
 */
package sony.wena.models.entity.device.notification

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.squareup.moshi.Json
import java.util.Locale
import jp.co.draratro.wena.R
import sony.wena.util.extension.getThemeColorInt

/**
 * colorAttr is a theme attribute id, not a color value, so it only yields a color through getColor
 * with a Context.
 */
enum class LedColor(private val colorAttr: Int) : Parcelable {
    /**
     * The JSON names are capitalized, unlike the lowercase strings that getLabel returns and
     * valueOfLowerCase accepts.
     */
    @Json(name = "White") WHITE(R.attr.AppThemeNotificationChartWhite),
    @Json(name = "Red") RED(R.attr.AppThemeNotificationChartRed),
    @Json(name = "Green") GREEN(R.attr.AppThemeNotificationChartGreen),
    @Json(name = "Blue") BLUE(R.attr.AppThemeNotificationChartBlue),
    @Json(name = "Yellow") YELLOW(R.attr.AppThemeNotificationChartYellow),
    @Json(name = "Purple") PURPLE(R.attr.AppThemeNotificationChartPurple),
    @Json(name = "Cyan") CYAN(R.attr.AppThemeNotificationChartCyan);

    /**
     * The context argument is unused; the label is just the enum name lowercased in the default
     * locale.
     */
    fun getLabel(context: Context): String = name.lowercase(Locale.getDefault())

    @ColorInt
    fun getColor(context: Context, reuse: TypedValue = TypedValue()) =
        context.getThemeColorInt(colorAttr, reuse)

    /**
     * Throws a NullPointerException if getDrawable returns null; otherwise it tints the loaded
     * drawable in place and returns it.
     */
    fun applyTint(context: Context, @DrawableRes drawable: Int, reuse: TypedValue = TypedValue()): Drawable =
        context.getDrawable(drawable)!!.also { applyTint(context, it, reuse) }

    /**
     * Mutates the given drawable rather than a copy, so every holder of this Drawable instance
     * sees the new tint.
     */
    fun applyTint(context: Context, drawable: Drawable, reuse: TypedValue = TypedValue()): Drawable =
        drawable.also { it.setTint(getColor(context, reuse)) }

    override fun describeContents(): Int = 0

    /**
     * Only the name is written, and Creator reads it back with valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    companion object {
        // Returns the resolved colors in enum declaration order, from WHITE to CYAN, sharing one
        // TypedValue across all lookups.
        fun getColors(context: Context, reuse: TypedValue = TypedValue()): List<Int> =
            values().map { it.getColor(context, reuse) }

        // Matches exactly, so "White" or " red" gives null.
        fun valueOfLowerCase(value: String): LedColor? = when (value) {
            "white" -> WHITE
            "red" -> RED
            "green" -> GREEN
            "blue" -> BLUE
            "yellow" -> YELLOW
            "purple" -> PURPLE
            "cyan" -> CYAN
            else -> null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LedColor> = Creator()

        fun getDefault() = WHITE
    }

    class Creator : Parcelable.Creator<LedColor> {
        /**
         * valueOf throws for a name that matches no entry.
         */
        override fun createFromParcel(parcel: Parcel): LedColor = LedColor.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<LedColor?> = arrayOfNulls(size)
    }
}
