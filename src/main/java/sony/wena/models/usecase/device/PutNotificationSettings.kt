/*
 * Wraps one notification settings item as a function that puts it into any settings value it is
 * given and returns the result.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.notification.NotificationSettings
import sony.wena.models.entity.device.notification.NotificationSettingsItem

internal class PutNotificationSettings(private val item: NotificationSettingsItem) :
    (NotificationSettings) -> NotificationSettings {
  
  override fun invoke(original: NotificationSettings): NotificationSettings =
      original.putNotificationSettings(item)
  
}
