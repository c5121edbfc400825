/*
 * Extension shortcuts that build a WenaDate from a raw device Int or a Java Date.
 */
package sony.wena.models.entity.calendar

import java.util.Date

fun Int.toWenaDate() = WenaDate(this)

fun Date.toWenaDate() = WenaDate(this)
