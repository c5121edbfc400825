/*
 * Supplies data for notification settings screens: contact search and phone number lookups
 * delegated to the repository's contacts source, the installed app list minus ignored packages,
 * and a display name for each kind of notification settings item.
 */
package sony.wena.models.usecase.settings

import jp.co.draratro.wena.R

import sony.wena.models.entity.contact.PhoneNumber
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.entity.pm.AppInfo
import sony.wena.models.repository.Repository

import io.reactivex.Maybe
import io.reactivex.Single

import android.database.Cursor

class NotificationSettingsUseCase(
    private val repo: Repository = Repository.instance
) {
    private val resources = repo.resources
    private val packageManager = repo.packageManager

    fun searchContacts(query: String?): Single<Cursor> = repo.contacts.searchContacts(query)

    fun getPhoneNumbersByContactId(contactId: Long): Maybe<List<PhoneNumber>> =
        repo.contacts.getPhoneNumbersById(contactId)

    fun getInstalledApps(): List<AppInfo> =
        packageManager.getInstalledApps().filterNot { IGNORE_APPS.contains(it.packageName) }

    /**
     * Call items use a fixed string resource, contact lookups block the calling thread on
     * blockingGet and yield null when the Maybe completes empty, and application names come from
     * the package manager and may be null.
     */
    fun getDisplayNameOrNull(item: NotificationSettingsItem): String? = when (item) {
        is NotificationSettingsItem.Call -> resources.getString(R.string.phone)
        is NotificationSettingsItem.Contact -> repo.contacts.findContactById(item.contactId)
            .blockingGet()?.displayName
        is NotificationSettingsItem.Application ->
            packageManager.getAppNameOrNull(item.applicationId)?.toString()
    }

    companion object {
        // Packages left out of the installed app list.
        private val IGNORE_APPS = listOf(
            "com.android.dialer", // dialer
            "jp.co.draratro.wena3"
        )
    }
}
