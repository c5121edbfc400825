/*
 * Posts and cancels notifications by the Int value inside a WenaNotification.Id.
 */
package sony.wena.util.extension

import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import sony.wena.models.entity.notification.WenaNotification

fun NotificationManagerCompat.notify(id: WenaNotification.Id, notification: Notification) {
    notify(id.value, notification)
}

/**
 * The id must match the one used in notify.
 */
fun NotificationManagerCompat.cancel(id: WenaNotification.Id) {
    cancel(id.value)
}
