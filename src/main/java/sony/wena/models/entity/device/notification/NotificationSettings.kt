/*
 * Holds one immutable set of notification settings: a master switch, the call entry kept in its
 * own field, and the remaining entries in a list. Every change returns a new copy. The constructor
 * rejects a Call inside the list and rejects two entries that share an id.
 */
package sony.wena.models.entity.device.notification

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.contact.Contact
import sony.wena.models.entity.device.notification.NotificationSettingsItem.Application
import sony.wena.models.entity.device.notification.NotificationSettingsItem.Call
import sony.wena.models.entity.device.notification.NotificationSettingsItem.Phone

@Parcelize
data class NotificationSettings(
    val enable: Boolean = true,
    val call: Call = Call(),
    val items: List<NotificationSettingsItem> = listOf()
) : Parcelable {

    @IgnoredOnParcel
    val contactItemMap: Map<Long, NotificationSettingsItem.Contact> by lazy {
        // Computed once on first access, which is sound because the list cannot change after
        // construction.
        items.filterIsInstance<NotificationSettingsItem.Contact>().map { it.contactId to it }.toMap()
    }

    @IgnoredOnParcel
    val appItemMap: Map<String, Application> by lazy {
        items.filterIsInstance<Application>().map { it.applicationId to it }.toMap()
    }

    init {
        require(items.count { it is Call } == 0)
        require(items.size == items.distinctBy { it.id }.size) {
            "There are multiple items with the same ID. $items"
        }
    }

    fun find(id: String): NotificationSettingsItem? {
        return when (id) {
            // The call entry is checked first because the constructor forbids storing it in items.
            call.id -> call
            else -> items.find { it.id == id }
        }
    }

    fun findContactSettingsOrCall(contact: Contact?): Phone {
        // A null contact looks up a null key, which is never present, so it falls back to the call
        // entry.
        return contactItemMap[contact?.id] ?: call
    }

    fun putNotificationSettings(item: NotificationSettingsItem): NotificationSettings {
        return when (item) {
            is Call -> copy(
                call = item
            )
            else -> {
                val list = items.toMutableList()
                // Replacing keeps the old position. With items A, B, C, putting a new B finds
                // index 1, removes the old B and inserts at 1, giving A, B', C. An unseen id is
                // appended at the end.
                val position = list.indexOfFirst { it.id == item.id }
                list.removeAll { it.id == item.id }
                if (position < 0) {
                    list.add(item)
                } else {
                    list.add(position, item)
                }
                copy(items = list)
            }
        }
    }

    fun removeNotificationSettings(id: String): NotificationSettings {
        // Removing the call entry's id changes nothing, since the call is never in items.
        return copy(
            items = items.toMutableList().apply {
                removeAll { it.id == id }
            }
        )
    }
}
