/*
 * Removes the filter with the given UUID from an application's notification settings and returns
 * settings holding that changed item.
 */
package sony.wena.models.usecase.device

import java.util.UUID

import sony.wena.models.entity.device.notification.NotificationSettings
import sony.wena.models.entity.device.notification.NotificationSettingsItem

internal class RemoveNotificationFilter(private val applicationId: String,
                                        private val filterId: UUID) :
    (NotificationSettings) -> NotificationSettings {
  
  override fun invoke(original: NotificationSettings): NotificationSettings {
    // An absent id throws IllegalStateException naming the id, while an item of another type fails
    // the cast before the check.
    val app = checkNotNull(original.appItemMap[applicationId] as NotificationSettingsItem.Application?) {
      "No item of $applicationId"
    }
    
    return original.putNotificationSettings(app.removeFilter(filterId))
  }
  
}
