/*
 * Groups Android-specific settings, here only notification settings with defaults, as a
 * Parcelable.
 */
package sony.wena.models.entity.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.device.notification.NotificationSettings

@Parcelize
data class SettingsAndroid(
    val notification: NotificationSettings = NotificationSettings()
) : Parcelable
