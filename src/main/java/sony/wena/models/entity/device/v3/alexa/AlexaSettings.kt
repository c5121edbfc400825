/*
 * Parcelable holder for the chosen Alexa language, so it can be passed in Bundles or Intents.
 */
package sony.wena.models.entity.device.v3.alexa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlexaSettings(val language: AlexaLanguage) : Parcelable
