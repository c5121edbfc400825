/*
 * Returns a copy of the settings with only the overall enabled flag replaced, keeping every other
 * field as given.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.notification.NotificationSettings

internal class SetNotificationEnabled(private val enabled: Boolean) :
    (NotificationSettings) -> NotificationSettings {
  
  override fun invoke(settings: NotificationSettings): NotificationSettings =
      settings.copy(enable = enabled)
  
}
