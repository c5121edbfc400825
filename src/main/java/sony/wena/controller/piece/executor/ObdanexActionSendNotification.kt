/*
 * Builds a device notification whose text, LED colour and vibration all come from the piece
 * preference; the piece input is not read.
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

/**
 * Unlike the WithNumber and WithString variants, nothing is added before or after the text.
 */
internal class ObdanexActionSendNotification(context: Context) : NotificationActionController(context) {

    @Throws(JSONException::class)
    override fun getNotification(input: JSONObject, preference: JSONObject): Notification {
        // LED colour stays null when the preference key is absent, while a missing vibration falls
        // back to a Vibration of type NONE; the text uses optString, so a missing key does not
        // throw.
        return Notification.createForObdanex(context,
                                             preference.getStringOrNull(PieceIoJsonKey
                                                                            .LED_COLOR_STRING
                                                                            .value)?.run {
                                                 LedColor.valueOfLowerCase(this)
                                             },
                                             preference.getStringOrNull(PieceIoJsonKey
                                                                            .VIBRATION_STRING
                                                                            .value)?.run {
                                                 // The elvis applies to the whole safe-call chain, so
                                                 // any null result here selects NONE.
                                                 Vibration.valueOfLowerCase(this)
                                             } ?: Vibration(Vibration.Type.NONE),
                                             preference.optString(PieceIoJsonKey
                                                                            .TEXT_STRING
                                                                            .value))
    }
}
