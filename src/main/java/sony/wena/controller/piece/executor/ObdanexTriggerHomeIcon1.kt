/*
 * Trigger that fires when the first home icon notification arrives and outputs a fixed localized
 * label under the text key.
 */
package sony.wena.controller.piece.executor

import android.content.Context
import jp.co.draratro.wena.R
import sony.wena.controller.piece.PieceIoJsonKey
import sony.wena.models.entity.device.DeviceNotification
import sony.wena.models.entity.device.v3.ThirdNotifications

/**
 * Trigger fired by obdanex home icon 1.
 */
internal class ObdanexTriggerHomeIcon1(context: Context)
    : TriggerController(context) {

    /**
     * Home icon notifications of any other type do not match.
     */
    override fun isMatched(notification: DeviceNotification): Boolean {
        return notification is ThirdNotifications.ObdanexHomeIcon &&
            notification.type == ThirdNotifications.ObdanexHomeIcon.Type.FIRST
    }

    /**
     * The label comes from a string resource, so it follows the app's locale rather than the
     * notification.
     */
    override fun getOutput(notification: DeviceNotification): Pair<String, Any> {
        return Pair(PieceIoJsonKey.TEXT_STRING.value,
                    context.getString(R.string.obdanexSettingsTriggerNameHomeIcon1))
    }
}
