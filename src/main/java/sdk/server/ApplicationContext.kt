/*
 * The dependency registry that ServiceLocator reads: each type is bound once, either to one shared
 * instance or to a provider called on every lookup.
 */
package sdk.server

interface ApplicationContext {
    fun <E : Any> register(clazz: Class<E>, instanceScope: InstanceScope, provider: () -> E)

    operator fun <E : Any> get(clazz: Class<E>): E
}

enum class InstanceScope {
    SINGLETON,
    PROTOTYPE
}

class DependencyNotFoundException : RuntimeException()
