/*
 * Builds a device notification whose message is a number from the piece input placed between the
 * preference pre-text and post-text; LED colour and vibration come from the preference as in the
 * plain send action.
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

internal class ObdanexActionSendNotificationWithNumber(context: Context)
    : NotificationActionController(context) {

    @Throws(JSONException::class)
    override fun getNotification(input: JSONObject, preference: JSONObject): Notification {
        // optInt yields 0 when the key is missing or not numeric, so a notification is still sent.
        val number = input.optInt(PieceIoJsonKey.NUMBER_INT.value)
        // Missing pre-text or post-text keys do not throw, since optString is used.
        val preText = preference.optString(PieceIoJsonKey.PRE_TEXT_STRING.value)
        val postText = preference.optString(PieceIoJsonKey.POST_TEXT_STRING.value)

        // Message example: preText "Steps: ", number 42 and postText " today" give "Steps: 42
        // today"; colour is null and vibration NONE when those keys are absent.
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
                                             preText + number + postText)
    }
}
