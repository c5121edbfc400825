/*
 * Describes the settings of a notification source; Notification's secondary constructor reads its
 * LED color, vibration, flags, action label and id.
 */
package sony.wena.models.entity.device.notification

interface INotificationSettingsItem {
    val enable: Boolean
    val isPhone: Boolean
    val notificationId: Int
    val isRetransmission: Boolean
    val hasAction: Boolean
    val actionLabel: String
    val ledColor: LedColor
    val vibration: Vibration
    val timeStamp: Long
}
