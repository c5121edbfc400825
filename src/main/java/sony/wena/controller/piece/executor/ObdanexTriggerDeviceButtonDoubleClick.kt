/*
 * Trigger that fires on a double click of the device button and outputs a fixed localized label
 * under the text key.
 */
package sony.wena.controller.piece.executor

import android.content.Context
import jp.co.draratro.wena.R
import sony.wena.controller.piece.PieceIoJsonKey
import sony.wena.models.entity.device.DeviceNotification
import sony.wena.models.entity.device.v3.ThirdNotifications

/**
 * Double click of obdanex device button.
 */
internal class ObdanexTriggerDeviceButtonDoubleClick(context: Context)
    : TriggerController(context) {

    /**
     * Long presses and other click types of the same button are ignored here.
     */
    override fun isMatched(notification: DeviceNotification): Boolean {
        return notification is ThirdNotifications.ObdanexDeviceButton &&
            notification.clickType == ThirdNotifications.ObdanexDeviceButton.ClickType.DOUBLE_CLICK
    }

    /**
     * The output never depends on the notification; it is always the same string resource.
     */
    override fun getOutput(notification: DeviceNotification): Pair<String, Any> {
        return Pair(PieceIoJsonKey.TEXT_STRING.value,
                    context.getString(R.string.obdanexSettingsTriggerNameDeviceButtonDoubleClick))
    }
}
