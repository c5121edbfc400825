/*
 * Pairs a class with a provider that is called on every lookup.
 */
package app.di

internal data class PrototypeEntry<E>(
    val clazz: Class<E>,
    val provider: () -> E
) {
    override fun toString(): String = "DependencyPrototypeScopeClassPair(clazz=$clazz, provider=$provider)"
}
