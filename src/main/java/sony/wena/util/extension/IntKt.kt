/*
 * True when any bit is shared, e.g. 6 has 2 is true.
 */
package sony.wena.util.extension

infix fun Int.has(bitFlag: Int): Boolean {
    return and(bitFlag) != 0
}
