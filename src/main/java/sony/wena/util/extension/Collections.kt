/*
 * Runs an action on every element, then returns the same collection for chaining.
 */
package sony.wena.util.extension

inline fun <T, C : Iterable<T>> C.onEachRun(action: (T) -> Unit): C {
    forEach(action)
    return this
}
