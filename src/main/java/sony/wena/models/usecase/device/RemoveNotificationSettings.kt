/*
 * Wraps removal of the notification settings item with the given id as a function from one
 * settings value to another.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.notification.NotificationSettings

internal class RemoveNotificationSettings(private val id: String) :
    (NotificationSettings) -> NotificationSettings {
  
  override fun invoke(original: NotificationSettings): NotificationSettings =
      original.removeNotificationSettings(id)
  
}
