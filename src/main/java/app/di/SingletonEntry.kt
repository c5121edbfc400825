/*
 * Pairs a class with the one instance built when it is registered.
 */
package app.di

internal data class SingletonEntry<E>(
    val clazz: Class<E>,
    val instance: E
) {
    override fun toString(): String = "DependencySingletonScopeClassPair(clazz=$clazz, instance=$instance)"
}
