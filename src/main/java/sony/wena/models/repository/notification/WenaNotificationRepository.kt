/*
 * Creates the app's notification channels on Android O and later, and tracks up to ten recent
 * status-bar notifications by key. Every list access locks on the list itself, so adds, removals
 * and lookups from different threads do not interleave; outside code reading the public list must
 * hold that same lock to see a consistent state.
 */
package sony.wena.models.repository.notification

import android.media.session.MediaController
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import sony.wena.App
import sony.wena.models.entity.notification.SentNotification
import sony.wena.models.entity.notification.WenaNotification

class WenaNotificationRepository(val app: App) {
    private val notificationManager = NotificationManagerCompat.from(app)
    val statusBarNotificationList: MutableList<StatusBarNotification> = mutableListOf()

    init {
        // Channels exist only from API 26, so this guard keeps createChannels, marked
        // @RequiresApi, off older devices.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) createChannels()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannels() = WenaNotification.Channel.values().forEach {
        notificationManager.createNotificationChannel(it.create(app))
    }

    fun addNotification(statusBarNotification: StatusBarNotification) {
        synchronized(statusBarNotificationList) {
            // Removing by key first makes a repost move to the end instead of duplicating; the
            // lock is reentrant, so the nested synchronized call does not block.
            removeNotification(statusBarNotification)
            statusBarNotificationList.add(statusBarNotification)
            // Drops the oldest entry so the list holds at most ten; an eleventh distinct key
            // evicts index 0.
            if (statusBarNotificationList.size > 10) statusBarNotificationList.removeAt(0)
        }
    }

    fun removeNotification(statusBarNotification: StatusBarNotification) {
        synchronized(statusBarNotificationList) {
            statusBarNotificationList.find { it.key == statusBarNotification.key }
                ?.let { statusBarNotificationList.remove(it) }
        }
    }

    fun isNotificationExist(statusBarNotification: StatusBarNotification): Boolean {
        synchronized(statusBarNotificationList) {
            return statusBarNotificationList.any { it.key == statusBarNotification.key }
        }
    }

    fun findNotification(sentNotification: SentNotification): StatusBarNotification? {
        synchronized(statusBarNotificationList) {
            return statusBarNotificationList.firstOrNull { it.key == sentNotification.notificationKey }
        }
    }

    abstract class MediaCallback(
        val mediaController: MediaController
    ) : MediaController.Callback()
}
