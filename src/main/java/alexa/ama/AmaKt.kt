/*
 * Gives any object its identity hash, used to tag log lines per message.
 */
@file:JvmName("AmaKt")

package alexa.ama

fun Any.identityHashCode(): Int {
    return System.identityHashCode(this)
}
