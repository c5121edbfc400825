/*
 * Schedule: the user switches the schedule on, sees the phone's calendars and picks one; the
 * band gets the switch and then that calendar's coming events.
 */
package sony.wena.ui.settings

import android.Manifest
import android.provider.CalendarContract
import android.widget.CheckBox
import android.widget.ListView
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import jp.co.draratro.wena.R
import sony.wena.band.Band
import sony.wena.models.repository.Repository
import sony.wena.models.repository.calendar.CalendarRepositoryTest.CalendarProviderStandIn
import sony.wena.ui.settings.schedule.ScheduleSettingsActivity

/**
 * The test grants the calendar permission, registers a calendar provider with one event, then
 * pairs the band and drives the schedule screen.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleSettingsTest {

    /** The provider's day number (Julian day) of [date]'s local day. */
    private fun julianDay(date: Date): Int =
        2440588 + Math.floorDiv(date.time + TimeZone.getDefault().getOffset(date.time), 86_400_000L).toInt()

    @Test
    fun scheduleOnAndACalendarPicked() {
        // The phone's calendars, one event in the next hours on "Work".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR)
        // Registered under CalendarContract.AUTHORITY, so the app's calendar queries reach this
        // provider; db is its SQLite database, filled directly below.
        val provider = Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
        // Calendar ids 1 and 2; "Work" has id 2, the id expected in the checked set later.
        provider.db.execSQL("INSERT INTO Calendars VALUES (1, 'Home', 1, 'local'), (2, 'Work', 1, 'com.google')")
        // The event starts an hour from now and lasts an hour, so it counts as a coming event.
        val begin = Date(System.currentTimeMillis() + 3_600_000L)
        val end = Date(begin.time + 3_600_000L)
        // The third value puts the event on calendar 2; the bound values are begin, end and the
        // local Julian days of both, e.g. midnight UTC at the epoch in a zero-offset zone gives
        // 2440588.
        provider.db.execSQL("INSERT INTO Instances VALUES (1, 101, 2, 'Dentist', NULL, ?, ?, ?, ?, 0, 1)",
            arrayOf(begin.time, end.time, julianDay(begin), julianDay(end)))

        val band = pairBand()
        val activity = Robolectric.buildActivity(ScheduleSettingsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.scheduleSettingsTitle), activity.title)
        // The screen's controls live in the fragment hosted in R.id.container, so lookups start
        // from its view.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()

        // tapText clicks the nearest clickable ancestor of the shown text, as a finger tapping
        // that row would.
        screen.tapText(activity.getString(R.string.scheduleSettingsSync))
        idleUntil("the schedule on") { Repository.instance.preference.userSettings.value!!.wnw21a.schedule.enable }
        val list = screen.findViewById<ListView>(R.id.listView)
        // The rows appear only after the switch is on, so the count is polled.
        idleUntil("the calendars listed") { list.adapter.count == 3 } // the switch row, Home, Work
        // Reports already sent are counted so that only those after choosing "Work" are searched.
        val reports = band.written(Band.NOTIFICATION_REPORT).size

        screen.tapText("Work")
        // The checked set must become exactly {2}, so "Home" stays unchosen.
        idleUntil("Work chosen") { Repository.instance.preference.checkedCalendarIdSet.value == setOf(2) }
        idleUntil("the event on the band") {
            band.written(Band.NOTIFICATION_REPORT).drop(reports).any { String(it, Charsets.UTF_8).contains("Dentist") }
        }
        // withText returns the first shown view whose text is exactly "Work", so that row's text
        // is drawn by a CheckBox.
        assertTrue(screen.withText("Work") is CheckBox)
    }
}
