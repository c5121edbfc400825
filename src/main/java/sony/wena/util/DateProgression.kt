/*
 * A progression of Dates from start to endInclusive in steps of a number of milliseconds, the Date
 * counterpart of Kotlin's LongProgression; DateRange is the progression with a step of 1 ms.
 */
package sony.wena.util

import java.util.Date

open class DateProgression(open val start: Date, open val endInclusive: Date, val step: Long) : Iterable<Date> {

    init {
        require(step > 0) { "Step must be positive, was: $step." }
    }

    override fun iterator(): Iterator<Date> =
        (start.time..endInclusive.time step step).asSequence().map { Date(it) }.iterator()
}

/**
 * For a range of two days, step(one day in ms) yields the start of each of the two days.
 */
infix fun DateProgression.step(step: Long) = DateProgression(start, endInclusive, step)
