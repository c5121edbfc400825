/*
 * Phone data: the app's CalendarRepository reads the phone's calendars and the event instances
 * of a time span from the calendar provider, and the instances become the band's schedule packets.
 * The provider here is a stand-in that keeps the two tables in SQLite and answers the app's own
 * selection and sort order.
 */
package sony.wena.models.repository.calendar

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sony.wena.models.entity.calendar.toPacket
import sony.wena.models.repository.Repository

@RunWith(RobolectricTestRunner::class)
class CalendarRepositoryTest {

    /** Local midnight of 2026-12-16 plus [hours]. */
    private fun at(hours: Int): Date = Calendar.getInstance(TimeZone.getDefault()).apply {
        clear(); set(2026, Calendar.DECEMBER, 16); add(Calendar.HOUR_OF_DAY, hours)
    }.time

    /** The provider's day number (Julian day) of [date]'s local day. */
    private fun julianDay(date: Date): Int {
        val local = date.time + TimeZone.getDefault().getOffset(date.time)
        return 2440588 + Math.floorDiv(local, 86_400_000L).toInt()
    }

    @Test
    fun readsTheVisibleInstancesOfTheChosenCalendarsInDayOrder() {
        val provider = Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
        provider.db.execSQL("INSERT INTO Calendars VALUES (1, 'Home', 1, 'local'), (2, 'Work', 1, 'com.google')")
        fun instance(id: Int, calendar: Int, title: String, begin: Date, end: Date, allDay: Int, visible: Int = 1) =
            provider.db.execSQL("INSERT INTO Instances VALUES (?, ?, ?, ?, NULL, ?, ?, ?, ?, ?, ?)",
                arrayOf(id, id + 100, calendar, title, begin.time, end.time, julianDay(begin), julianDay(end), allDay, visible))
        instance(1, 1, "Dentist", at(10), at(11), 0)
        instance(2, 1, "Holiday", at(0), at(24), 1)
        instance(3, 2, "Standup", at(9), at(10), 0)
        instance(4, 1, "Hidden", at(12), at(13), 0, visible = 0)
        instance(5, 1, "Next week", at(24 * 7), at(24 * 7 + 1), 0)

        val calendar = Repository.instance.calendar
        val calendars = calendar.getCalendars().blockingGet()
        assertEquals(listOf("Home", "Work"), calendars.map { it.displayName })

        val events = calendar.findEvents(calendars.filter { it.id == 1 }, at(0), at(23)).blockingGet()
        // All-day first, then by start; hidden ones, other calendars and other days are left out.
        assertEquals(listOf("Holiday", "Dentist"), events.map { it.title })
        assertEquals(listOf(true, false), events.map { it.isAllDay })
        assertEquals(at(10), events[1].begin)
        // One schedule packet per instance for the band.
        assertEquals(2, events.toPacket().size)
    }

    /** Stand-in for the phone's calendar provider: its Calendars and Instances tables in SQLite. */
    class CalendarProviderStandIn : ContentProvider() {
        lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, visible INTEGER, account_type TEXT)")
            db.execSQL("CREATE TABLE Instances (_id INTEGER PRIMARY KEY, event_id INTEGER, calendar_id INTEGER, title TEXT, eventLocation TEXT, " +
                "begin INTEGER, `end` INTEGER, startDay INTEGER, endDay INTEGER, allDay INTEGER, visible INTEGER)")
            return true
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
            val table = if (uri.pathSegments.first() == "instances") "Instances" else "Calendars"
            val columns = projection?.map { if (it == "end") "`end`" else it }?.toTypedArray()
            return db.query(table, columns, selection, selectionArgs, null, null, sortOrder)
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }
}
