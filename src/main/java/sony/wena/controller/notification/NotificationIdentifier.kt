/*
 * Picks a per-app rule set by the package name of a posted notification and asks it whether the
 * notification shows a ringing, answered or rejected call. The companion maps each app object's
 * applicationId to that object. Each public check looks up the package, falls back to a default
 * rule set, and calls the matching instance method, which reads the notification from the
 * StatusBarNotification by default. App objects override only the checks whose notifications
 * differ.
 */
package sony.wena.controller.notification

import android.app.Notification
import android.service.notification.StatusBarNotification
import sony.wena.util.extension.isOngoingEvent

/**
 * このクラスは、Notification を解析して、着信判定を行います
 *
 * アプリ毎に独自の Notification となるため、アプリ毎に継承先のサブクラスを作成します
 */
interface NotificationIdentifier {

    companion object {

        /**
         * Used for packages with no entry, it keeps every default check, so only isIncoming can
         * return true. Reading its applicationId throws, so it must not be placed in IDENTIFIER.
         */
        private val DEFAULT_IDENTIFIER = object : NotificationIdentifier {

            override val applicationId: String
                get() = throw UnsupportedOperationException()
        }

        /**
         * Built once when the companion is initialised and keyed by each object's applicationId.
         * If two objects share a package name, toMap keeps the later one.
         */
        private val IDENTIFIER: Map<String, NotificationIdentifier> =
            listOf(
                LineNotificationIdentifier,
                MessengerNotificationIdentifier,
                WhatsAppNotificationIdentifier
            ).map { it.applicationId to it }.toMap()

        /**
         * アプリ毎に実装された NotificationIdentifier を利用して着信判定を行います。
         *
         * @return Notification から着信判定出来た場合は true
         */
        fun isIncoming(statusBarNotification: StatusBarNotification): Boolean {
            // A package without an entry is judged by the default ongoing, call and PRIORITY_MAX
            // test.
            return (IDENTIFIER[statusBarNotification.packageName] ?: DEFAULT_IDENTIFIER)
                .isIncoming(statusBarNotification)
        }

        /**
         * アプリ毎に実装された NotificationIdentifier を利用して応答判定を行います。
         *
         * @return Notification から応答判定出来た場合は true
         */
        fun isIncomingAnswered(statusBarNotification: StatusBarNotification): Boolean {
            // Only a registered app can report true here, because the default rule always answers
            // false.
            return (IDENTIFIER[statusBarNotification.packageName] ?: DEFAULT_IDENTIFIER)
                .isIncomingAnswered(statusBarNotification)
        }

        /**
         * アプリ毎に実装された NotificationIdentifier を利用して拒否判定を行います。
         *
         * @return Notification から拒否判定出来た場合は true
         */
        fun isIncomingRejected(statusBarNotification: StatusBarNotification): Boolean {
            return (IDENTIFIER[statusBarNotification.packageName] ?: DEFAULT_IDENTIFIER)
                .isIncomingRejected(statusBarNotification)
        }

        private fun match(
            statusBarNotification: StatusBarNotification,
            predicate: (NotificationIdentifier) -> Boolean
        ): Boolean {
            val identifier = IDENTIFIER[statusBarNotification.packageName] ?: DEFAULT_IDENTIFIER
            return predicate.invoke(identifier)
        }
    }

    /**
     * 対応するアプリ
     */
    val applicationId: String

    /**
     * 着信と判定できる Notification の場合は true を返却します。
     *
     * @return Notification から着信判定出来た場合は true
     */
    fun isIncoming(
        statusBarNotification: StatusBarNotification,
        notification: Notification = statusBarNotification.notification
    ): Boolean {
        // All three conditions must hold, so an ongoing call notification at PRIORITY_HIGH is not
        // treated as ringing.
        return notification.isOngoingEvent &&
            notification.category == Notification.CATEGORY_CALL &&
            notification.priority == Notification.PRIORITY_MAX
    }

    /**
     * 応答と判定できる Notification の場合は true を返却します。
     *
     * @return Notification から応答判定出来た場合は true
     */
    fun isIncomingAnswered(
        statusBarNotification: StatusBarNotification,
        notification: Notification = statusBarNotification.notification
    ): Boolean {
        // Apps that do not override this never report an answered call.
        return false
    }

    /**
     * 拒否と判定できる Notification の場合は true を返却します。
     *
     * @return Notification から拒否判定出来た場合は true
     */
    fun isIncomingRejected(
        statusBarNotification: StatusBarNotification,
        notification: Notification = statusBarNotification.notification
    ): Boolean {
        // The Line, Messenger and WhatsApp objects do not override this, so for them and the
        // default it always returns false.
        return false
    }
}
