/*
 * Keeps only calendars whose isVisible flag is set, in their original order; an empty input gives
 * an empty list.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.calendar.Calendar

internal object DisplayCalendarFilter : (List<Calendar>) -> List<Calendar> {
    override fun invoke(allCalendarList: List<Calendar>): List<Calendar> {
        return allCalendarList.filter { it.isVisible }
    }
}
