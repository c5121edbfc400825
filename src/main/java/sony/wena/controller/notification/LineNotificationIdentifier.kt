/*
 * Tells apart a ringing call from an answered call in notifications posted by the package set in
 * applicationId. The shared lookup in NotificationIdentifier calls it, and rejection keeps the
 * default result of false.
 */
package sony.wena.controller.notification

import android.app.Notification
import android.service.notification.StatusBarNotification
import sony.wena.util.extension.isOngoingEvent

object LineNotificationIdentifier : NotificationIdentifier {

    override val applicationId = "jp.naver.line.android"

    override fun isIncoming(
        statusBarNotification: StatusBarNotification,
        notification: Notification
    ): Boolean {
        // Any ongoing call-category notification counts as ringing; unlike the default rule, the
        // priority is not checked.
        return notification.isOngoingEvent && notification.category == Notification.CATEGORY_CALL
    }

    override fun isIncomingAnswered(
        statusBarNotification: StatusBarNotification,
        notification: Notification
    ): Boolean {
        // An answered call is recognised by an ongoing message-category notification, not a
        // call-category one.
        return notification.isOngoingEvent && notification.category == Notification.CATEGORY_MESSAGE
    }
}
