/*
 * Keeps a log of received notifications, grouped by UTC day. Entries are built from notification
 * settings items through Entry.from and collected into OneDay sets, which must be non-empty and
 * hold entries from a single UTC date. A OneDay is encrypted into EncryptedOneDayNotifications by
 * serializing its set with one shared Moshi adapter that writes a "type" label, and decrypting
 * runs the same adapter in reverse. Segment merges several days and keeps the entries inside a
 * DateRange. Every type is Parcelable, and each writer has to use the same field order as its
 * matching CREATOR.
 */
package sony.wena.models.entity.activitylog

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.ParameterizedType
import java.util.Date
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.crypto.Encrypted
import sony.wena.models.entity.device.notification.LedColor
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.repository.crypto.Crypto
import sony.wena.util.DateRange
import sony.wena.util.json.buildDefault

object Notifications : ActivityLog {
    const val ONE_DAY_TABLE = "EncryptedOneDayNotifications"


    /**
     * One UTC day of entries. Equal entries collapse into one element, so two Calls with the same
     * name, colour and time are stored once.
     */
    data class OneDay(
        override val data: Set<Notifications.Entry>
    ) : ActivityLog.OneDay<Set<Notifications.Entry>, EncryptedOneDayNotifications>, Parcelable {
        constructor(notifications: Collection<Entry>) : this(notifications.toSet())

        init {
            // Must run before utcDate is initialized, because utcDate reads data.first().
            // Initializers run in declaration order, so an empty set fails here with
            // IllegalArgumentException instead of NoSuchElementException.
            require(data.isNotEmpty())
        }

        /**
         * Taken from whichever entry iterates first. The check below guarantees that every entry
         * gives the same date, so the choice does not matter.
         */
        override val utcDate = Datestamp.fromDateAsUtc(data.first().receivedAt)
        /**
         * max and min order entries by receivedAt through Entry.compareTo. The set is never empty,
         * so both always find an entry.
         */
        override val lastTimestamp get() = data.max().receivedAt
        override val firstTimeStamp get() = data.min().receivedAt

        /**
         * Example: entries at 23:30 and 00:10 UTC on consecutive days give different Datestamps,
         * so construction throws with the mismatching entry as the message.
         */
        init {
            // All entries of one day must share the same UTC date
            data.firstOrNull { !it.equalsDate(utcDate) }?.let { throw IllegalArgumentException("$it") }
        }

        /**
         * Only the entry set is encrypted. utcDate stays in clear so the day is known without
         * decrypting.
         */
        override fun encrypt(crypto: Crypto): EncryptedOneDayNotifications =
            EncryptedOneDayNotifications(utcDate, crypto.encrypt(data, adapter))

        /**
         * copy goes through the primary constructor, so both init checks run again. Adding an
         * entry from another UTC date throws, and adding an equal entry returns an unchanged set.
         */
        fun put(notification: Entry): OneDay = copy(data = data.toMutableSet().apply { add(notification) })

        fun putAll(notifications: Collection<Entry>): OneDay =
            copy(data = data.toMutableSet().apply { addAll(notifications) })

        override fun describeContents(): Int = 0
        /**
         * Writes the count, then each entry with writeParcelable, which records the concrete class
         * so the reader can rebuild the right subtype.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(data.size)
            for (v in data) parcel.writeParcelable(v, flags)
        }

        companion object CREATOR : Parcelable.Creator<OneDay> {
            val type: ParameterizedType = Types.newParameterizedType(Set::class.java, Entry::class.java)
            /**
             * The "type" labels decide which Entry subtype each JSON object becomes. decrypt uses
             * this same adapter, so renaming a label stops older ciphertext from decoding.
             */
            val adapter: JsonAdapter<Set<Entry>> = Moshi.Builder().add(
                PolymorphicJsonAdapterFactory.of(Entry::class.java, "type")
                    .withSubtype(Entry.Call::class.java, "call")
                    .withSubtype(Entry.Contact::class.java, "contact")
                    .withSubtype(Entry.Application::class.java, "application")
            )
                .buildDefault()
                .adapter<Set<Entry>>(type)

            override fun createFromParcel(parcel: Parcel): OneDay {
                val size = parcel.readInt()
                return OneDay(
                    LinkedHashSet<Entry>(size).apply {
                        // A LinkedHashSet keeps the parcel order. The !! throws if an entry reads
                        // back as null, and the resulting OneDay is validated again by its init
                        // blocks.
                        for (i in 0 until size) add(parcel.readParcelable<Entry>(OneDay::class.java.classLoader)!!)
                    }
                )
            }

            override fun newArray(size: Int): Array<OneDay?> = arrayOfNulls(size)

            private fun Entry.equalsDate(utcDate: Datestamp) = Datestamp.fromDateAsUtc(receivedAt) == utcDate
        }
    }

    /**
     * Unlike OneDay, a Segment may be empty and may cover many dates. It can only be built through
     * from or the parcel reader.
     */
    class Segment private constructor(
        override val data: Set<Notifications.Entry>
    ) : ActivityLog.Segment<Set<Notifications.Entry>>, Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(data.size)
            for (v in data) parcel.writeParcelable(v, flags)
        }

        companion object CREATOR : Parcelable.Creator<Segment> {
            override fun createFromParcel(parcel: Parcel): Segment {
                val size = parcel.readInt()
                return Segment(
                    LinkedHashSet<Entry>(size).apply {
                        for (i in 0 until size) add(parcel.readParcelable<Entry>(Segment::class.java.classLoader)!!)
                    }
                )
            }

            override fun newArray(size: Int): Array<Segment?> = arrayOfNulls(size)

            /**
             * Flattens every day, keeps entries whose receivedAt is in range, and removes
             * duplicates. Example: days with 3 and 2 entries, of which 1 and 2 fall in range, give
             * a 3-entry segment. One received at range.start belongs to the range before, which
             * holds its closing boundary, so each entry counts in one range.
             */
            fun from(src: Iterable<OneDay>, range: DateRange): Segment {
                return Segment(
                    src.flatMap { it.data }
                        .filter { it.receivedAt in range && it.receivedAt != range.start }
                        .toSet()
                )
            }
        }
    }

    /**
     * Shorthand so a list of days can call toSegment(range) directly.
     */
    fun Iterable<OneDay>.toSegment(range: DateRange): Segment = Segment.from(this, range)

    /**
     * Holds one encrypted day: the date in clear, plus the ciphertext and IV as strings.
     */
    data class EncryptedOneDayNotifications(
        override val utcDate: Datestamp,
        override val encrypted: String,
        override val iv: String
    ) : ActivityLog.EncryptedOneDay<OneDay>, Parcelable {
        constructor(utcDate: Datestamp, encrypted: Encrypted) :
            this(utcDate, encrypted.value, encrypted.aesInitialVector)

        // The decoded set goes through the OneDay constructor, so an empty or mixed-date result
        // throws instead of returning.
        override fun decrypt(crypto: Crypto): OneDay = OneDay(
            crypto.decrypt(
                Encrypted(iv, encrypted),
                OneDay.adapter
            )
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Field order is date, ciphertext, IV, and createFromParcel must read them in that
            // order.
            utcDate.writeToParcel(parcel, flags)
            parcel.writeString(encrypted)
            parcel.writeString(iv)
        }

        companion object CREATOR : Parcelable.Creator<EncryptedOneDayNotifications> {
            override fun createFromParcel(parcel: Parcel): EncryptedOneDayNotifications {
                return EncryptedOneDayNotifications(
                    Datestamp.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<EncryptedOneDayNotifications?> = arrayOfNulls(size)
        }
    }

    /**
     * Entries are ordered only by receivedAt, so two different entries received at the same
     * instant compare as equal even though the set keeps both.
     */
    sealed class Entry : Parcelable, Comparable<Notifications.Entry> {
        abstract val id: String
        abstract val displayName: String
        abstract val ledColor: LedColor
        abstract val receivedAt: Date

        override fun compareTo(other: Entry) = receivedAt.compareTo(other.receivedAt)

        data class Call(
            override val displayName: String,
            override val ledColor: LedColor,
            override val receivedAt: Date
        ) : Notifications.Entry() {
            // Derived from displayName alone, so Calls from the same name share an id across
            // times.
            override val id: String get() = "Call:$displayName"

            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(displayName)
                ledColor.writeToParcel(parcel, flags)
                // Date is written as a Serializable and cast back on read.
                parcel.writeSerializable(receivedAt)
            }

            companion object CREATOR : Parcelable.Creator<Call> {
                override fun createFromParcel(parcel: Parcel): Call = Call(
                    parcel.readString()!!, LedColor.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as Date
                )

                override fun newArray(size: Int): Array<Call?> = arrayOfNulls(size)

                /**
                 * receivedAt defaults to the moment of the call.
                 */
                fun from(settingsItem: NotificationSettingsItem.Phone, displayName: String, receivedAt: Date = Date()) =
                    Call(displayName, settingsItem.ledColor, receivedAt)
            }
        }

        data class Contact(
            val contactId: Long,
            override val displayName: String,
            override val ledColor: LedColor,
            override val receivedAt: Date
        ) : Notifications.Entry() {
            /**
             * Identified by contactId, so renaming the contact keeps the same id.
             */
            override val id: String get() = "Contact:$contactId"

            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(contactId)
                parcel.writeString(displayName)
                ledColor.writeToParcel(parcel, flags)
                parcel.writeSerializable(receivedAt)
            }

            companion object CREATOR : Parcelable.Creator<Contact> {
                override fun createFromParcel(parcel: Parcel) = Contact(
                    parcel.readLong(), parcel.readString()!!,
                    LedColor.CREATOR.createFromParcel(parcel), parcel.readSerializable() as Date
                )

                override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)

                fun from(
                    settingsItem: NotificationSettingsItem.Contact,
                    displayName: String,
                    receivedAt: Date = Date()
                ) = Contact(
                    settingsItem.contactId, displayName, settingsItem.ledColor, receivedAt
                )
            }
        }

        data class Application(
            val applicationId: String,
            val applicationName: String,
            override val ledColor: LedColor,
            override val receivedAt: Date,
            val isIncoming: Boolean
        ) : Notifications.Entry() {
            override val id: String get() = "App:$applicationId"
            /**
             * For applications, the display name is simply the stored applicationName.
             */
            override val displayName: String get() = applicationName
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(applicationId)
                parcel.writeString(applicationName)
                ledColor.writeToParcel(parcel, flags)
                parcel.writeSerializable(receivedAt)
                // Boolean is stored as 1 or 0 and read back as nonzero.
                parcel.writeInt(if (isIncoming) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<Application> {
                override fun createFromParcel(parcel: Parcel) = Application(
                    parcel.readString()!!, parcel.readString()!!, LedColor.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as Date, parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<Application?> = arrayOfNulls(size)

                /**
                 * The displayName argument becomes applicationName, and the application id comes
                 * from the settings item.
                 */
                fun from(
                    settingsItem: NotificationSettingsItem.Application,
                    displayName: String,
                    receivedAt: Date = Date(),
                    isIncoming: Boolean = false
                ) = Application(
                    settingsItem.applicationId,
                    displayName,
                    settingsItem.ledColor,
                    receivedAt, isIncoming
                )
            }
        }

        companion object {
            fun from(
                settingsItem: NotificationSettingsItem.Phone,
                displayName: String,
                receivedAt: Date = Date()
            ): Entry {
                // Only the Call and Contact kinds of Phone settings are supported. Any other Phone
                // subtype throws UnsupportedOperationException naming the item.
                return when (settingsItem) {
                    is NotificationSettingsItem.Call -> Call.from(settingsItem, displayName, receivedAt)
                    is NotificationSettingsItem.Contact -> Contact.from(settingsItem, displayName, receivedAt)
                    else -> throw UnsupportedOperationException("$settingsItem")
                }
            }
        }
    }
}
