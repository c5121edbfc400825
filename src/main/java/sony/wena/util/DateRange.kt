/*
 * Models a millisecond-precise closed range of Dates that also exposes an exclusive end. The
 * rangeTo and until operators build it from inclusive or exclusive bounds.
 */
package sony.wena.util

import java.util.Date

data class DateRange(override val start: Date, override val endInclusive: Date) : DateProgression(start, endInclusive, 1), ClosedRange<Date> {
    /**
     * One millisecond past endInclusive, so a range from until(x) reports x here.
     */
    val endExclusive = Date(endInclusive.time + 1)

    /**
     * Checks whether the specified [endExclusive] value is contained in this range
     * when the end of the range is treated as exclusive.
     */
    fun containsEndExclusive(endExclusive: Date): Boolean {
        // With start 1000 ms and endInclusive 1999 ms, this is true for 2000 and false for 1000.
        return start < endExclusive && endExclusive <= this.endExclusive
    }
}

operator fun Date.rangeTo(toInclusive: Date) = DateRange(this, toInclusive)
/**
 * Subtracting 1 ms turns the exclusive bound into the inclusive end the constructor expects.
 */
infix fun Date.until(toExclusive: Date) = DateRange(this, Date(toExclusive.time - 1))
