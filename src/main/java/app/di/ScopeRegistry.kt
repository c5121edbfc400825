/*
 * Registers classes under a singleton or prototype scope and hands out instances of them. A
 * registered class lives in exactly one of two sets, and types are matched by canonical name.
 * Register must come before get. A singleton's provider runs once at registration and its result
 * is returned every time. A prototype's provider is stored and runs on each get, giving a new
 * instance each time.
 */
package app.di

import sdk.server.ApplicationContext
import sdk.server.DependencyNotFoundException
import sdk.server.InstanceScope

internal class ScopeRegistry : ApplicationContext {
    /**
     * Register replaces these sets with new ones instead of changing them in place, and never puts
     * one class in both sets.
     */
    private var prototypeScopes: Set<PrototypeEntry<*>> = mutableSetOf()
    private var singletonScopes: Set<SingletonEntry<*>> = mutableSetOf()

    /**
     * クラスがPrototypeスコープで登録されているか
     */
    private fun <E: Any> hasPrototype(clazz: Class<E>): Boolean
            = prototypeScopes.any {
                // Class objects are compared by canonical name, so two with the same name count as
                // the same type.
                it.clazz.canonicalName == clazz.canonicalName
            }

    /**
     * クラスがSingletonスコープで登録されているか
     */
    private fun <E: Any> hasSingleton(clazz: Class<E>): Boolean
            = singletonScopes.any {
                it.clazz.canonicalName == clazz.canonicalName
            }

    /**
     * プロバイダーからインスタンスを生成します。
     */
    private fun <E: Any> getPrototype(clazz: Class<E>): E {
        // Called only after hasPrototype succeeds, so first() finds an entry. The provider runs
        // anew on each call.
        val elements = prototypeScopes.filter {
                    it.clazz.canonicalName == clazz.canonicalName
                }.toSet()
        @Suppress("UNCHECKED_CAST")
        return elements.first().provider.invoke() as E // チェック済みのためキャストキャストエラーの対象は外します
    }

    /**
     * 登録済みのインスタンスを返します。
     */
    private fun <E: Any> getSingleton(clazz: Class<E>): E {
        // Called only after hasSingleton succeeds, so first() finds the stored instance.
        val elements = singletonScopes.filter {
                    it.clazz.canonicalName == clazz.canonicalName
                }.toSet()
        @Suppress("UNCHECKED_CAST")
        return elements.first().instance as E // チェック済みのためキャストキャストエラーの対象は外します
    }

    /**
     * クラスをスコープとともに登録します。
     *
     * 既に登録済みの型を登録しようとすると`IllegalArgumentException`を発生させます。
     *
     * @param clazz クラス型
     * @param instanceScope スコープ
     * @param provider インスタンス生成のためのコンストラクタ
     */
    override fun <E: Any> register(
        clazz: Class<E>,
        instanceScope: InstanceScope,
        provider: () -> E
    ) {
        // Both scopes are checked, so a class cannot be registered again even under the other
        // scope.
        if (hasPrototype(clazz) or hasSingleton(clazz)) {
            throw IllegalArgumentException("既に登録されているクラスです : ${clazz.canonicalName}")
        }
        if (instanceScope == InstanceScope.SINGLETON) {
            // The provider runs here, once. If it throws, the set is not reassigned and nothing is
            // registered.
            singletonScopes = singletonScopes + SingletonEntry(clazz, provider.invoke())
        } else {
            prototypeScopes = prototypeScopes + PrototypeEntry(clazz, provider)
        }
    }

    /**
     * クラスのインスタンスを取得します。
     *
     * 未登録の型を利用しようとすると`DependencyNotFoundException`を発生させます。
     */
    override operator fun <E: Any> get(clazz: Class<E>): E {
        return when {
            // Because register keeps the two scopes apart, at most one of these branches can match
            // a class.
            hasPrototype(clazz) -> getPrototype(clazz)
            hasSingleton(clazz) -> getSingleton(clazz)
            else -> throw DependencyNotFoundException()
        }
    }
}
