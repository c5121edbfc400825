/*
 * Builds a device notification whose message is a text value from the piece input placed between
 * the preference pre-text and post-text, with LED colour and vibration taken from the preference.
 */
package sony.wena.controller.piece.executor

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import sony.wena.controller.piece.PieceIoJsonKey
import sony.wena.models.entity.device.notification.LedColor
import sony.wena.models.entity.device.notification.Notification
import sony.wena.models.entity.device.notification.Vibration
import sony.wena.util.extension.getStringOrNull

internal class ObdanexActionSendNotificationWithString(context: Context)
    : NotificationActionController(context) {

    @Throws(JSONException::class)
    override fun getNotification(input: JSONObject, preference: JSONObject): Notification {
        // optString keeps a missing input text from throwing, so the notification still carries
        // the surrounding text.
        val text = input.optString(PieceIoJsonKey.TEXT_STRING.value)
        val preText = preference.optString(PieceIoJsonKey.PRE_TEXT_STRING.value)
        // Pre-text and post-text are fixed by the piece settings, while the middle part changes
        // with each run.
        val postText = preference.optString(PieceIoJsonKey.POST_TEXT_STRING.value)

        // Message example: preText "Weather: ", text "rain" and postText " today" give "Weather:
        // rain today"; an absent colour is null and an absent vibration becomes NONE.
        return Notification.createForObdanex(context,
                                             preference.getStringOrNull(PieceIoJsonKey
                                                                            .LED_COLOR_STRING
                                                                            .value)?.run {
                                                 LedColor.valueOfLowerCase(this)
                                             },
                                             preference.getStringOrNull(PieceIoJsonKey
                                                                            .VIBRATION_STRING
                                                                            .value)?.run {
                                                 Vibration.valueOfLowerCase(this)
                                             } ?: Vibration(Vibration.Type.NONE),
                                             preText + text + postText)
    }
}
