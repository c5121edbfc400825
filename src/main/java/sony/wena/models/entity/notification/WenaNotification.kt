/*
 * Defines the app's own notification channels and the fixed ids of the notifications it posts.
 * Each Channel entry carries an id, a title string resource, an importance, and badge and icon
 * settings. create turns an entry into a platform NotificationChannel on Android O and later.
 * newNotificationBuilder returns a compat builder bound to that channel id, with a priority
 * derived from the importance, which older versions use in place of channels.
 */
package sony.wena.models.entity.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import jp.co.draratro.wena.R

class WenaNotification {
    enum class Channel(
        private val id: String,
        @StringRes private val title: Int,
        private val importance: Int,
        private val showBadge: Boolean = true,
        private val defaultSmallIcon: Int = R.drawable.ic_notification
    ) {
        WENA_STATUS(
            "wena_status",
            R.string.notificationChannelWenaStatus,
            NotificationManager.IMPORTANCE_MIN,
            showBadge = false
        ),
        FIRMWARE_UPDATE(
            "firmware_update",
            R.string.notificationChannelFirmwareUpdate,
            NotificationManager.IMPORTANCE_DEFAULT
        ),
        BACKGROUND_SERVICE(
            "background_service",
            R.string.notificationChannelBackgroundService,
            NotificationManager.IMPORTANCE_HIGH
        ),
        OBDANEX_ERROR(
            "obdanex_error",
            R.string.notificationChannelObdanexError,
            NotificationManager.IMPORTANCE_DEFAULT
        ),
        WALLET(
            "wallet",
            R.string.notificationChannelWallet,
            NotificationManager.IMPORTANCE_DEFAULT
        );

        /**
         * Maps the channel importance to the matching compat priority. For example, WENA_STATUS at
         * IMPORTANCE_MIN builds notifications with PRIORITY_MIN, and any unlisted importance falls
         * back to PRIORITY_DEFAULT.
         */
        private val priority = when (importance) {
            NotificationManager.IMPORTANCE_HIGH -> NotificationCompat.PRIORITY_HIGH
            NotificationManager.IMPORTANCE_DEFAULT -> NotificationCompat.PRIORITY_DEFAULT
            NotificationManager.IMPORTANCE_LOW -> NotificationCompat.PRIORITY_LOW
            NotificationManager.IMPORTANCE_MIN -> NotificationCompat.PRIORITY_MIN
            NotificationManager.IMPORTANCE_MAX ->
                NotificationCompat.PRIORITY_MAX
            else -> NotificationCompat.PRIORITY_DEFAULT
        }

        /**
         * Only builds the channel and does not register it with NotificationManager. showBadge is
         * applied after construction, so WENA_STATUS is the only channel without a badge.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun create(context: Context): NotificationChannel {
            return NotificationChannel(
                id,
                context.getString(title),
                importance
            ).apply {
                setShowBadge(showBadge)
            }
        }

        fun newNotificationBuilder(context: Context): NotificationCompat.Builder =
            NotificationCompat.Builder(context, id)
                .setPriority(priority)
                .setSmallIcon(defaultSmallIcon)
    }

    enum class Id {
        BLUETOOTH_SERVICE,
        FIRMWARE_UPDATE_PROGRESS,
        FIRMWARE_UPDATE_RESULT,
        TASK_PROGRESS,
        TASK_RESULT,
        OBDANEX_BACKGROUND_ERROR,
        WALLET_NOTIFICATION;

        /**
         * Values start at 1, so BLUETOOTH_SERVICE is 1, OBDANEX_BACKGROUND_ERROR is 6 and none is
         * 0. Inserting or reordering entries changes the numbers of every entry after them.
         */
        val value = ordinal + 1
    }
}
