/*
 * Lists the countries that products ship to, each tied to a Locale and a string resource for its
 * display name. The default display language and the ISO three-letter country and language codes
 * are derived from that Locale once, when the enum is initialised.
 */
package sony.wena.models.entity.device

import android.content.Context
import androidx.annotation.StringRes
import java.util.Locale
import java.util.Objects
import jp.co.draratro.wena.R
import okhttp3.internal.toImmutableList
import sony.wena.models.entity.device.v3.displaysetting.DisplayLanguage

/**
 * 製品発送国リスト
 */
enum class Region(
        val locale: Locale,
        @StringRes private val regionName: Int
) {
    JP(
            Objects.requireNonNull(Locale.JAPAN, "JAPAN must not be null"),
            R.string.region_ja
    );

    fun getName(context: Context): String {
        return context.getString(regionName)
    }

    val defaultLanguage: DisplayLanguage = DisplayLanguage.valueOf(locale)

    val countryCode3: String = locale.isO3Country

    val languageCode3: String = locale.isO3Language

    companion object {
        val list: List<Region> = values().asList().toImmutableList()

        val default: Region = JP

        fun valueOf(locale: Locale): Region {
            // Only the country part is compared, so Locale("en", "JP") maps to JP. An unknown
            // country falls back to default instead of failing.
            return values().firstOrNull { it.locale.country == locale.country } ?: default
        }
    }
}
