/*
 * Sorts ongoing call-category notifications from this package by their action buttons. Two actions
 * plus a non-blank title and text mean ringing; one action means the call is in progress. The
 * title and text are read through the shared extension helpers.
 */
package sony.wena.controller.notification

import android.app.Notification
import android.service.notification.StatusBarNotification
import sony.wena.util.extension.text
import sony.wena.util.extension.title
import sony.wena.util.extension.isOngoingEvent

object MessengerNotificationIdentifier : NotificationIdentifier {

    override val applicationId = "com.facebook.orca"

    /**
     * If actions is null, the safe call yields null, the size comparison is false, and the
     * notification is not treated as ringing.
     */
    override fun isIncoming(
        statusBarNotification: StatusBarNotification,
        notification: Notification
    ): Boolean {
        // 着信表示の Notification
        return notification.isOngoingEvent &&
            notification.category == Notification.CATEGORY_CALL &&
            !notification.title.isNullOrBlank() &&
            !notification.text.isNullOrBlank() &&
            notification.actions?.size == 2
    }

    /**
     * The title and text are not checked here, so any ongoing call notification with one action
     * counts as answered.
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
