/*
 * Reads the device contacts provider through the app's content resolver and wraps each query in an
 * RxJava Single or Maybe, mapping rows to Contact or PhoneNumber with their own column lists. The
 * queries run when a subscriber subscribes, not when a method is called. getDisplayNameByNumber
 * builds on findContactByNumber and blocks until its result is ready.
 */
package sony.wena.models.repository.contacts

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import io.reactivex.Maybe
import io.reactivex.Single
import jp.co.draratro.wena.R
import sony.wena.App
import sony.wena.models.entity.contact.Contact
import sony.wena.models.entity.contact.PhoneNumber
import sony.wena.util.extension.iterable
import sony.wena.util.query

class ContactRepository constructor(val app: App) {

    fun loadContacts(): Single<List<Contact>> = Single.create { em ->
        val cursor = app.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, Contact.Columns.LIST, null, null, null, { cursor ->
            arrayListOf<Contact>().also { array ->
                cursor.iterable().forEach {
                    array.add(Contact(it))
                }
            }
        })

        // The value here is the list built in the block, not a cursor; a null result is reported
        // as an error.
        if (cursor != null)
            em.onSuccess(cursor)
        else
            em.onError(IllegalStateException("Cursor is null"))
    }

    fun searchContacts(query: String?): Single<Cursor> = Single.create { em ->
        val uri = if (query != null) {
            // Uri.encode keeps characters in the search text from altering the URI path; a null
            // query lists all contacts instead.
            Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(query))
        } else {
            ContactsContract.Contacts.CONTENT_URI
        }

        val cursor = app.contentResolver.query(uri, Contact.Columns.LIST,
                ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1 AND " + ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " NOTNULL" + " AND " + ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " != ''",
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " COLLATE LOCALIZED ASC", null)

        if (cursor != null) {
            // The cursor is emitted still open, and nothing here closes it, so closing falls to
            // the subscriber.
            em.onSuccess(cursor)
        } else {
            em.onError(IllegalStateException("Cursor is null"))
        }
    }

    fun findContactById(contactId: Long): Maybe<Contact> = Maybe.fromCallable {
        // The Phone table has one row per number, so a contact with several numbers matches
        // several rows and only the first is kept; no rows gives an empty Maybe.
        app.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, Contact.Columns.LIST, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null) { cursor ->
            cursor.iterable().map {
                Contact(it)
            }.firstOrNull()
        }
    }

    fun findContactByNumber(phoneNumber: String?): Maybe<Contact> = Maybe.fromCallable {
        // Returning null from the callable completes the Maybe empty.
        if (phoneNumber == null) return@fromCallable null

        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))

        app.contentResolver.query(uri, Contact.Columns.LIST, null, null, null) { cursor ->
            cursor.iterable().map {
                Contact(it)
            }.firstOrNull()
        }
    }

    fun getPhoneNumbersById(contactId: Long): Maybe<List<PhoneNumber>> = Maybe.fromCallable {
        app.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PhoneNumber.Columns.LIST, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null) { cursor ->
            cursor.iterable().map {
                PhoneNumber(it)
            }
        }
    }

    fun getDisplayNameByNumber(phoneNumber: String?): String {
        if (phoneNumber == null) {
            return app.getString(R.string.unknown_caller)
        }
        // blockingGet waits on the calling thread and gives null for an empty Maybe, so an
        // unmatched number is shown as itself.
        return findContactByNumber(phoneNumber).blockingGet()?.displayName ?: phoneNumber
    }

}
