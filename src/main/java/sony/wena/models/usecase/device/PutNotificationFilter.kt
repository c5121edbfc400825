/*
 * Replaces one filter inside an application's notification settings and returns settings built
 * from the original with that changed item put back.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.notification.NotificationSettings
import sony.wena.models.entity.device.notification.NotificationSettingsItem

internal class PutNotificationFilter(private val applicationId: String,
                                     private val filter: NotificationSettingsItem.Application.Filter) :
    (NotificationSettings) -> NotificationSettings {
  
  override fun invoke(original: NotificationSettings): NotificationSettings {
    // A missing id makes checkNotNull throw IllegalStateException naming the id; an item of
    // another, non-null type fails the cast instead.
    val app = checkNotNull(original.appItemMap[applicationId] as NotificationSettingsItem.Application?) {
      "No item of $applicationId"
    }
    
    return original.putNotificationSettings(app.putFilter(filter))
  }
  
}
