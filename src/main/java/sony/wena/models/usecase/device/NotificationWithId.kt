/*
 * Builds a new Notification from a captured template, copying every field except the id, which
 * comes from the invoke argument.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.notification.Notification

internal class NotificationWithId(private val notification: Notification) : (Int) -> Notification {
    override fun invoke(id: Int): Notification {
        return with(notification) {
            // The arguments are positional, so their order must match the Notification
            // constructor.
            Notification(
                ledColor,
                vibration,
                title,
                message,
                type,
                isTest,
                isRetransmission,
                hasAction,
                actionLabel,
                id,
                timeStamp
            )
        }
    }
}
