/*
 * Pairs each Alexa language with a display-name string resource and a Locale, and picks the Alexa
 * language that matches a DisplayLanguage value.
 */
package sony.wena.models.entity.device.v3.alexa

import android.content.Context
import androidx.annotation.StringRes
import java.util.Locale
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.v3.displaysetting.DisplayLanguage

enum class AlexaLanguage(@StringRes val label: Int, val locale: Locale) {
    ENGLISH(R.string.lang_eng, Locale.US),
    JAPANESE(R.string.lang_jpn, Locale.JAPAN);

    fun getName(context: Context): String {
        return context.getString(label)
    }

    companion object {
        /**
         * Only JAPANESE maps to JAPANESE; every other display language falls back to ENGLISH.
         */
        fun from(displayLanguage: DisplayLanguage) = when (displayLanguage) {
            DisplayLanguage.JAPANESE -> JAPANESE
            else -> ENGLISH
        }
    }
}
