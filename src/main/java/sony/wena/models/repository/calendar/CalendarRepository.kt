/*
 * Reads the device's calendars and their event instances through the app's content resolver, hands
 * the queries to the Calendar and Instance entities, and returns the results as RxJava Singles.
 */
package sony.wena.models.repository.calendar

import io.reactivex.Single
import java.util.Date
import sony.wena.App
import sony.wena.models.entity.calendar.Calendar
import sony.wena.models.entity.calendar.Instance

/**
 * Repository entity to handle Instance objects.
 *
 * @see [sony.wena.models.entity.calendar.Instance.find]
 */

class CalendarRepository(private val app: App) {
    fun getCalendars(): Single<List<Calendar>> {
        return Calendar.findAll(app.contentResolver)
    }

    fun findEvents(calendars: List<Calendar>, begin: Date, end: Date, limit: Int? = null): Single<List<Instance>> {
        // Only the calendar ids are passed on; a null limit is forwarded unchanged.
        return Instance.find(app.contentResolver, calendars.map { it.id }, begin, end, limit)
    }
}
