/*
 * Date arithmetic: the difference of two Dates in milliseconds.
 */
package sony.wena.util.extension

import java.util.Date

operator fun Date.minus(other: Date): Long = time - other.time
