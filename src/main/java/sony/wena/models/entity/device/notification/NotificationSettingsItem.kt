/*
 * Models notification settings for three kinds of source: incoming calls, individual contacts and
 * applications, whose entries can also hold text filters. All are immutable data classes that
 * travel through Android Parcels and are serialized to JSON by Moshi, using a "type" field to pick
 * the subclass. Each writeToParcel writes its fields in a fixed order, and the matching Creator
 * reads them back in exactly that order, so the two must always change together. Call and Contact
 * are Phone items that share one vibration. Application carries its own vibration and an ordered
 * filter list, which putFilter and removeFilter edit by returning new copies.
 */
package sony.wena.models.entity.device.notification

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.util.UUID
import jp.co.draratro.wena.R
import kotlinx.parcelize.parcelableCreator

/**
 * Being sealed, the class has only Call, Contact and Application as subclasses, and the JSON
 * factory below registers exactly those three.
 */
sealed class NotificationSettingsItem : INotificationSettingsItem, Parcelable {
    interface Phone : INotificationSettingsItem

    companion object {
        /**
         * Both Call and Contact return this single instance from their vibration getters. It is
         * not a constructor property, so it is never parcelled and takes no part in equals or
         * copy.
         */
        private val phoneVibration = Vibration(Vibration.Type.CONTINUOUS)

        /**
         * The "type" value in JSON picks the subclass: "Call", "Contact" or "Application". A new
         * subclass must also be registered here before this factory can read or write it.
         */
        val jsonAdapterFactory: PolymorphicJsonAdapterFactory<NotificationSettingsItem> =
            PolymorphicJsonAdapterFactory.of(NotificationSettingsItem::class.java, "type")
                .withSubtype(Call::class.java, "Call")
                .withSubtype(Contact::class.java, "Contact")
                .withSubtype(Application::class.java, "Application")
    }

    /**
     * A key built from the subclass. Every Call gives "Call", contactId 42 gives "Contact:42", and
     * an Application gives "App:" followed by its applicationId.
     */
    abstract val id: String

    /**
     * This is true for Call and Contact and false for Application, because only the first two
     * implement Phone.
     */
    override val isPhone get() = this is Phone

    data class Call(
        override val ledColor: LedColor = LedColor.getDefault(),
        override val enable: Boolean = true,
        override val isRetransmission: Boolean = false,
        override val hasAction: Boolean = false,
        override val actionLabel: String = "",
        override val notificationId: Int = 0,
        override val timeStamp: Long = System.currentTimeMillis()
    ) : NotificationSettingsItem(), Phone {

        /**
         * The id is constant, so all Call items share one key no matter what their other fields
         * hold.
         */
        override val id get() = "Call"

        override val vibration get() = phoneVibration

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Call> = Creator()
        }

        /**
         * Write order: LED color, then the three booleans as 1 or 0, the action label, the
         * notification id and the timestamp. Creator.createFromParcel reads in this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ledColor.writeToParcel(parcel, flags)
            parcel.writeInt(if (enable) 1 else 0)
            parcel.writeInt(if (isRetransmission) 1 else 0)
            parcel.writeInt(if (hasAction) 1 else 0)
            parcel.writeString(actionLabel)
            parcel.writeInt(notificationId)
            parcel.writeLong(timeStamp)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Call> {
            /**
             * Arguments are positional and follow the write order. The !! depends on writeToParcel
             * having stored actionLabel, which is a non-null String.
             */
            override fun createFromParcel(parcel: Parcel) = Call(
                LedColor.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<Call>(size)
        }
    }

    /**
     * Unlike Call, a Contact carries its own contactId, which is part of both its id and its
     * parcel data.
     */
    data class Contact(
        val contactId: Long,
        override val ledColor: LedColor = LedColor.getDefault(),
        override val enable: Boolean = true,
        override val isRetransmission: Boolean = false,
        override val hasAction: Boolean = false,
        override val actionLabel: String = "",
        override val notificationId: Int = 0,
        override val timeStamp: Long = System.currentTimeMillis()
    ) : NotificationSettingsItem(), Phone {

        /**
         * The id is derived from contactId, so two Contact items with the same contactId share the
         * same key.
         */
        override val id get() = "Contact:$contactId"

        override val vibration get() = phoneVibration

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Contact> = Creator()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // contactId is written first, ahead of the LED color, so the Creator must read the
            // long before the color.
            parcel.writeLong(contactId)
            ledColor.writeToParcel(parcel, flags)
            parcel.writeInt(if (enable) 1 else 0)
            parcel.writeInt(if (isRetransmission) 1 else 0)
            parcel.writeInt(if (hasAction) 1 else 0)
            parcel.writeString(actionLabel)
            parcel.writeInt(notificationId)
            parcel.writeLong(timeStamp)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Contact> {
            override fun createFromParcel(parcel: Parcel) = Contact(
                parcel.readLong(),
                LedColor.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<Contact>(size)
        }
    }

    /**
     * Application does not implement Phone, so isPhone is false. Here vibration is a constructor
     * property, and it is parcelled.
     */
    data class Application(
        val applicationId: String,
        override val ledColor: LedColor = LedColor.getDefault(),
        override val vibration: Vibration = Vibration.getDefault(),
        override val enable: Boolean = true,
        val isFilteredOnly: Boolean = false,
        val filter: List<Filter> = listOf(),
        override val isRetransmission: Boolean = false,
        override val hasAction: Boolean = false,
        override val actionLabel: String = "",
        override val notificationId: Int = 0,
        override val timeStamp: Long = System.currentTimeMillis()
    ) : NotificationSettingsItem() {

        override val id get() = "App:$applicationId"

        /**
         * A Filter is not a NotificationSettingsItem subclass, so the polymorphic factory does not
         * cover it. Its UUID defaults to a random value and survives copy, so putFilter and
         * removeFilter can use it to find the filter.
         */
        data class Filter(
            val id: UUID = UUID.randomUUID(),
            override val ledColor: LedColor = LedColor.getDefault(),
            override val vibration: Vibration = Vibration.getDefault(),
            val matchTarget: Target = Target.TITLE,
            val matchString: String = "",
            val matchPattern: Pattern = Pattern.EXACT,
            override val enable: Boolean = true,
            override val isRetransmission: Boolean = false,
            override val hasAction: Boolean = false,
            override val actionLabel: String = "",
            override val notificationId: Int = 0,
            override val timeStamp: Long = System.currentTimeMillis()
        ) : INotificationSettingsItem, Parcelable {

            /**
             * A filter always reports false, matching the Application that owns it.
             */
            override val isPhone get() = false

            enum class Target(val label: Int) {
                @Json(name = "Title")
                TITLE(R.string.notificationSettingsFilterEditTargetTitle),
                @Json(name = "Body")
                BODY(R.string.notificationSettingsFilterEditTargetBody);

                fun getLabel(context: Context) = context.getString(label)!!
            }

            /**
             * The lambda receives the filter's string first and the notification text second. For
             * PARTIAL with pattern "sale" and text "Big sale today", contains returns true.
             * Matching is case-sensitive. An empty pattern matches any text under PARTIAL, FORWARD
             * and BACKWARD, but under EXACT it matches only empty text.
             */
            enum class Pattern(val label: Int, val matches: (pattern: String, str: String) -> Boolean) {
                @Json(name = "Exact")
                EXACT(R.string.full_match, { pattern, str -> pattern == str }),
                @Json(name = "Partial")
                PARTIAL(R.string.partial_match, { pattern, str -> str.contains(pattern) }),
                @Json(name = "Forward")
                FORWARD(R.string.forward_match, { pattern, str -> str.startsWith(pattern) }),
                @Json(name = "Backward")
                BACKWARD(R.string.backward_match, { pattern, str -> str.endsWith(pattern) });

                fun getLabel(context: Context) = context.getString(label)!!
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Filter> = Creator()
            }

            /**
             * If the chosen title or body is null, the elvis return gives false before any pattern
             * is tried.
             */
            fun matches(title: String?, body: String?): Boolean {
                val targetString = when (matchTarget) {
                    Target.TITLE -> title
                    Target.BODY -> body
                } ?: return false

                // Example: with BACKWARD, matchString "done" and a TITLE target, the title "Task
                // done" returns true.
                return matchPattern.matches(matchString, targetString)
            }

            /**
             * A disabled filter gets a transparent tint, so its dot is drawn invisible instead of
             * in its LED color.
             */
            fun getLedColorDrawable(context: Context): Drawable = context.getDrawable(R.drawable.circle_8dp)!!.apply {
                setTint(if (enable) ledColor.getColor(context) else context.getColor(R.color.transparent))
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The UUID is written as a Serializable, and the Creator casts it back to UUID.
                parcel.writeSerializable(id)
                ledColor.writeToParcel(parcel, flags)
                vibration.writeToParcel(parcel, flags)
                // Both enums are stored by name and rebuilt with valueOf, which throws
                // IllegalArgumentException if a name has no matching constant.
                parcel.writeString(matchTarget.name)
                parcel.writeString(matchString)
                parcel.writeString(matchPattern.name)
                parcel.writeInt(if (enable) 1 else 0)
                parcel.writeInt(if (isRetransmission) 1 else 0)
                parcel.writeInt(if (hasAction) 1 else 0)
                parcel.writeString(actionLabel)
                parcel.writeInt(notificationId)
                parcel.writeLong(timeStamp)
            }

            override fun describeContents() = 0

            class Creator : Parcelable.Creator<Filter> {
                override fun createFromParcel(parcel: Parcel) = Filter(
                    parcel.readSerializable() as UUID,
                    LedColor.CREATOR.createFromParcel(parcel),
                    parcelableCreator<Vibration>().createFromParcel(parcel),
                    Target.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    Pattern.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong()
                )

                override fun newArray(size: Int) = arrayOfNulls<Filter>(size)
            }
        }

        // Replaces a filter with the same id at its position, or appends the item if none exists.
        fun putFilter(item: Filter): Application = with(filter.toMutableList()) {
            // The index is found before removal, so the new item takes the old position. For [A,
            // B, C], putting B' with B's id gives i = 1, which leaves [A, C], and inserting at 1
            // gives [A, B', C]. If several filters share the id, all are removed and one item goes
            // in at the first index.
            val i = indexOfFirst { it.id == item.id }
            removeAll { it.id == item.id }
            if (i < 0) add(item) else add(i, item)
            // MutableList has no copy, so this calls the outer Application's copy, with this being
            // the edited list.
            copy(filter = this)
        }

        /**
         * Removing an unknown id leaves the list unchanged but still returns a new copy.
         */
        fun removeFilter(filterId: UUID): Application = with(filter.toMutableList()) {
            removeAll { it.id == filterId }
            // isFilteredOnly refers to the Application. It is cleared once no filters remain and
            // is never turned on here. For example, removing the only filter of a filtered-only
            // app yields isFilteredOnly = false.
            copy(isFilteredOnly = isFilteredOnly && this.isNotEmpty(), filter = this)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Application> = Creator()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(applicationId)
            ledColor.writeToParcel(parcel, flags)
            vibration.writeToParcel(parcel, flags)
            parcel.writeInt(if (enable) 1 else 0)
            parcel.writeInt(if (isFilteredOnly) 1 else 0)
            // The count is written before the filters so the Creator knows how many Filter records
            // to read.
            parcel.writeInt(filter.size)
            filter.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isRetransmission) 1 else 0)
            parcel.writeInt(if (hasAction) 1 else 0)
            parcel.writeString(actionLabel)
            parcel.writeInt(notificationId)
            parcel.writeLong(timeStamp)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Application> {
            /**
             * Positional arguments follow the constructor order, which matches the order
             * writeToParcel uses.
             */
            override fun createFromParcel(parcel: Parcel) = Application(
                parcel.readString()!!,
                LedColor.CREATOR.createFromParcel(parcel),
                parcelableCreator<Vibration>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                ArrayList<Filter>().apply {
                    // The count is read first, and then each filter is rebuilt in turn, which
                    // keeps the list order.
                    repeat(parcel.readInt()) {
                        add(Filter.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<Application>(size)
        }
    }
}
