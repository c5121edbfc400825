/*
 * Read-only accessors for a Notification's title, text and flags, plus a builder shortcut for text
 * that can expand.
 */
package sony.wena.util.extension

import android.app.Notification
import androidx.core.app.NotificationCompat

val Notification.title: CharSequence? get() = NotificationCompat.getContentTitle(this)

/**
 * Reads EXTRA_TEXT straight from extras; it is null when that extra is absent.
 */
val Notification.text: CharSequence? get() = extras.getCharSequence(Notification.EXTRA_TEXT)

val Notification.isLocalOnly: Boolean get() = NotificationCompat.getLocalOnly(this)

val Notification.isOngoingEvent: Boolean get() = flags.has(Notification.FLAG_ONGOING_EVENT)

val Notification.isNoClear: Boolean get() = flags.has(Notification.FLAG_NO_CLEAR)

/**
 * The same text serves as the collapsed single line and the full BigTextStyle body when expanded.
 */
fun NotificationCompat.Builder.setExpandableText(text: CharSequence): NotificationCompat.Builder {
    return setContentText(text)
        .setStyle(NotificationCompat.BigTextStyle().bigText(text))
}
