/*
 * Sorts ongoing call-category notifications from this package by their action count. Two actions
 * mean ringing and one means the call is in progress. Unlike the Messenger rules, the title and
 * text are not checked. Rejection keeps the default result of false.
 */
package sony.wena.controller.notification

import android.app.Notification
import android.service.notification.StatusBarNotification
import sony.wena.util.extension.isOngoingEvent

object WhatsAppNotificationIdentifier : NotificationIdentifier {

    override val applicationId = "com.whatsapp"

    /**
     * A null actions array makes the size test false, and the priority is not checked, unlike the
     * default rule.
     */
    override fun isIncoming(
        statusBarNotification: StatusBarNotification,
        notification: Notification
    ): Boolean {
        // 着信中表示の Notification
        return notification.isOngoingEvent &&
            notification.category == Notification.CATEGORY_CALL &&
            notification.actions?.size == 2
    }

    /**
     * A call notification with no actions, or with three or more, matches neither this check nor
     * isIncoming.
     */
    override fun isIncomingAnswered(
        statusBarNotification: StatusBarNotification,
        notification: Notification
    ): Boolean {
        // 通話中表示の Notification
        return notification.isOngoingEvent &&
            notification.category == Notification.CATEGORY_CALL &&
            notification.actions?.size == 1
    }
}
