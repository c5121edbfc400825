/*
 * Reads the device's calendars from the Android calendar provider and makes each one parcelable.
 * findAll queries the projection in Columns.list, turns every cursor row into a Calendar through
 * the ContentValues constructor, and emits the list through a Single whose query runs only once it
 * is subscribed. Columns ties each property to its provider column name and typed reader, so the
 * projection and the row reads stay in step.
 */
package sony.wena.models.entity.calendar

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.CalendarContract
import io.reactivex.Single
import sony.wena.models.entity.BooleanColumn
import sony.wena.models.entity.Column
import sony.wena.models.entity.IntColumn
import sony.wena.models.entity.StringColumn
import sony.wena.models.entity.get
import sony.wena.util.extension.iterable
import sony.wena.util.query

data class Calendar(
        val id: Int,
        val displayName: String,
        val isVisible: Boolean,
        val accountType: String
) : Parcelable {
    /**
     * Builds from one cursor row; each value is read through its typed column, and the id is
     * converted with toInt.
     */
    constructor(values: ContentValues): this(
            values[Columns.id].toInt(),
            values[Columns.displayName],
            values[Columns.isVisible],
            values[Columns.accountType]
    )

    override fun describeContents() = 0

    /**
     * The write order (id, name, visibility as 1 or 0, account type) must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(displayName)
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeString(accountType)
    }

    class Creator : Parcelable.Creator<Calendar> {
        /**
         * Reads fields in the order writeToParcel wrote them, and any nonzero visibility int
         * counts as true.
         */
        override fun createFromParcel(source: Parcel): Calendar =
                Calendar(source.readInt(), source.readString(), source.readInt() != 0, source.readString())

        override fun newArray(size: Int): Array<Calendar?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Calendar> = Creator()

        private val uri: Uri = CalendarContract.Calendars.CONTENT_URI

        val orderById = CalendarContract.Calendars._ID

        /**
         * orderBy is handed to the provider as the sort order and defaults to the _ID column.
         * Nothing is queried until subscription, and the work runs on the subscribing scheduler.
         */
        fun findAll(resolver: ContentResolver, orderBy: String = orderById): Single<List<Calendar>> {
            return Single.create<List<Calendar>> { em ->
                val list = resolver.query(uri, Columns.list, null, orderBy) { cursor ->
                    cursor.iterable().map { Calendar(it) }
                }

                // A null from the query helper becomes an error, so subscribers never get a null
                // list.
                when (list) {
                    null -> em.onError(IllegalStateException("Cursor is null"))
                    else -> em.onSuccess(list)
                }
            }
        }
    }

    private object Columns {
        val id = IntColumn(CalendarContract.Calendars._ID)
        val displayName = StringColumn(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
        val isVisible = BooleanColumn(CalendarContract.Calendars.VISIBLE)
        val accountType = StringColumn(CalendarContract.Calendars.ACCOUNT_TYPE)

        /**
         * This is the query projection. A column read in the ContentValues constructor must also
         * be listed here, or it is absent from the row.
         */
        val list: List<Column<*>> = listOf(
                id,
                displayName,
                isVisible,
                accountType
        )
    }
}
