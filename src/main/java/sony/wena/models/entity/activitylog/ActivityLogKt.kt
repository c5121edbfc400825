/*
 * Provides helpers for activity maps: summing values with a null map counted as empty, and
 * splitting a sequence into runs where each neighbouring pair passes a caller's continuity test.
 */
@file:JvmName("ActivityLogKt")

package sony.wena.models.entity.activitylog

val minutesRangeOfDay = 0 until 1440

/**
 * Adds the values as Int; sumValuesToLong widens each value to Long before adding.
 */
fun Map<*, Int>?.sumValues() = this
    ?.values
    ?.sum()
    ?: 0

fun Map<*, Int>?.sumValuesToLong() = this
    ?.values?.sumOf { it.toLong() }
    ?: 0L

fun Map<*, Long>?.sumLongValues() = this
    ?.values
    ?.sum()
    ?: 0L

/**
 * private predication to partition each continuous values
 */
fun <E> Iterable<E>.splitByContinuous(isContinuous: (E, E) -> Boolean): List<List<E>> {
    val list = toList()
    return list.iterator().withIndex()
        .takeIf(Iterator<*>::hasNext)
        ?.run {
            var past = next().value
            var newStart = 0

            buildList {
                while (hasNext()) {
                    val (index, elem) = next()

                    // A failed test closes the current run just before elem. With a
                    // difference-of-one test, 1,2,3,7,8 splits into 1,2,3 and 7,8.
                    if (!isContinuous(past, elem)) {
                        add(list.subList(newStart, index).also { newStart = index })
                    }
                    past = elem
                }

                // The last run is always added, so a non-empty input yields at least one run,
                // while an empty input yields an empty list.
                add(list.subList(newStart, list.size))
            }
        }
        ?: emptyList()
}

/**
 * Works like the Iterable version but skips the copy, so the runs are subList views of the
 * receiver.
 */
fun <E> List<E>.splitByContinuous(isContinuous: (E, E) -> Boolean): List<List<E>> {
    return iterator().withIndex()
        .takeIf(Iterator<*>::hasNext)
        ?.run {
            var past = next().value
            var newStart = 0

                buildList {
                    while (hasNext()) {
                        val (index, elem) = next()

                        if (!isContinuous(past, elem)) {
                            add(this@splitByContinuous.subList(newStart, index).also { newStart = index })
                        }
                        past = elem
                    }

                    add(this@splitByContinuous.subList(newStart, this@splitByContinuous.size))
                }
            }
        ?: emptyList()
}
