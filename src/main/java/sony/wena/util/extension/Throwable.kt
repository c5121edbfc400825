/*
 * Walks a throwable and its chain of causes, either lazily through the chain iterable or by direct
 * loops that return the first link matching a predicate or a class. The contains and find helpers
 * only delegate to the firstOrNull variants, so every search checks the receiver itself before any
 * of its causes.
 */
package sony.wena.util.extension

import kotlin.reflect.KClass

// Iterates this throwable followed by each of its causes.
val Throwable.chain: Iterable<Throwable>
    get() = object: Iterable<Throwable> {
        override fun iterator(): Iterator<Throwable> {
            return object: Iterator<Throwable> {
                private var next: Throwable? = this@chain
                override fun hasNext(): Boolean = next != null
                override fun next(): Throwable {
                    // Calling next after hasNext returned false throws a NullPointerException from
                    // this non-null assertion, so hasNext must be checked first.
                    val tmp = next!!
                    next = tmp.cause
                    return tmp
                }
            }
        }
    }

fun <T: Throwable> Throwable.contains(`class`: KClass<T>): Boolean = firstOrNull(`class`) != null
fun <T: Throwable> Throwable.find(`class`: KClass<T>): T? = firstOrNull(`class`)
fun Throwable.contains(predicate: (Throwable) -> Boolean): Boolean = firstOrNull(predicate) != null

fun Throwable.firstOrNull(predicate: (Throwable) -> Boolean): Throwable? {
    var ret: Throwable? = this
    while (ret != null) {
        if (predicate(ret)) return ret
        ret = ret.cause
    }
    return null
}
fun <T: Throwable> Throwable.firstOrNull(`class`: KClass<T>): T? {
    var ret: Throwable? = this
    while (ret != null) {
        if (`class`.isInstance(ret)) return ret as T
        ret = ret.cause
    }
    return null
}
