/*
 * Lists notification categories, each with the integer value written into device packets such as
 * NotificationRemove.
 */
package sony.wena.models.entity.device.notification

enum class NotificationType(
    val value: Int
) {
    APP(0), PHONE(1), OBDANEX(2)
}
